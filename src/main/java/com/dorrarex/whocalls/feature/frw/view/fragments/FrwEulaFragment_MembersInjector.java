/*
 * Injects a FrwEulaFragment with its inherited router and controller, via
 * FrwBaseFragment_MembersInjector's static helpers, and with an Analytics instance of its own.
 * injectMembers calls each of the three providers once per call.
 */
package com.dorrarex.whocalls.feature.frw.view.fragments;

import com.dorrarex.whocalls.core.platform.navigation.ScreenRouter;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.frw.Controller;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FrwEulaFragment_MembersInjector
  implements MembersInjector<FrwEulaFragment>
{
  private Provider<Analytics> analyticsProvider;
  private Provider<Controller> controllerProvider;
  private Provider<ScreenRouter> routerProvider;
  
  public FrwEulaFragment_MembersInjector(
      Provider<Analytics> analyticsProvider,
      Provider<Controller> controllerProvider,
      Provider<ScreenRouter> routerProvider)
  {
    this.analyticsProvider = analyticsProvider;
    this.controllerProvider = controllerProvider;
    this.routerProvider = routerProvider;
  }
  
  /**
   * Stores the given Analytics directly in the fragment's field, null included, with no check.
   */
  public static void injectAnalytics(FrwEulaFragment fragment, Analytics analytics)
  {
    fragment.analytics = analytics;
  }
  
  @Override
  public void injectMembers(FrwEulaFragment fragment)
  {
    // Base fields first, then analytics, the same pattern as the other fragment injectors.
    FrwBaseFragment_MembersInjector.injectRouter(fragment, this.routerProvider.get());
    FrwBaseFragment_MembersInjector.injectController(fragment, this.controllerProvider.get());
    injectAnalytics(fragment, this.analyticsProvider.get());
  }
}
