/*
 * Injects a FrwHuaweiAutorunExplanationFragment with the router and controller it inherits, set
 * through FrwBaseFragment_MembersInjector, and with its own Analytics instance. It has the same
 * shape as the EULA fragment's injector: three providers, each queried once per injectMembers
 * call.
 */
package com.dorrarex.whocalls.feature.frw.view.fragments;

import com.dorrarex.whocalls.core.platform.navigation.ScreenRouter;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.frw.Controller;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FrwHuaweiAutorunExplanationFragment_MembersInjector
  implements MembersInjector<FrwHuaweiAutorunExplanationFragment>
{
  private Provider<Analytics> analyticsProvider;
  private Provider<Controller> controllerProvider;
  private Provider<ScreenRouter> routerProvider;
  
  public FrwHuaweiAutorunExplanationFragment_MembersInjector(
      Provider<Analytics> analyticsProvider,
      Provider<Controller> controllerProvider,
      Provider<ScreenRouter> routerProvider)
  {
    this.analyticsProvider = analyticsProvider;
    this.controllerProvider = controllerProvider;
    this.routerProvider = routerProvider;
  }
  
  /**
   * Direct field write with no null check. Analytics is the only dependency this fragment adds
   * beyond the base class.
   */
  public static void injectAnalytics(FrwHuaweiAutorunExplanationFragment fragment, Analytics analytics)
  {
    fragment.analytics = analytics;
  }
  
  @Override
  public void injectMembers(FrwHuaweiAutorunExplanationFragment fragment)
  {
    // Base-class fields are filled before analytics; nothing here re-injects them if injectMembers
    // runs again.
    FrwBaseFragment_MembersInjector.injectRouter(fragment, this.routerProvider.get());
    FrwBaseFragment_MembersInjector.injectController(fragment, this.controllerProvider.get());
    injectAnalytics(fragment, this.analyticsProvider.get());
  }
}
