/*
 * Injects a FrwPopupPermissionFragment with five values. The inherited router and controller are
 * set through FrwBaseFragment_MembersInjector's helpers. Then a HeadUpNotificator, a Platform and
 * an Analytics instance are set through this class's own helpers. Each injectMembers call performs
 * one get() per provider.
 */
package com.dorrarex.whocalls.feature.frw.view.fragments;

import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.core.platform.navigation.ScreenRouter;
import com.dorrarex.whocalls.core.platform.notificator.HeadUpNotificator;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.frw.Controller;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FrwPopupPermissionFragment_MembersInjector
  implements MembersInjector<FrwPopupPermissionFragment>
{
  private Provider<Analytics> analyticsProvider;
  private Provider<Controller> controllerProvider;
  private Provider<HeadUpNotificator> headUpNotificatorProvider;
  private Provider<Platform> platformProvider;
  private Provider<ScreenRouter> routerProvider;
  
  public FrwPopupPermissionFragment_MembersInjector(
      Provider<Analytics> analyticsProvider,
      Provider<Controller> controllerProvider,
      Provider<HeadUpNotificator> headUpNotificatorProvider,
      Provider<Platform> platformProvider,
      Provider<ScreenRouter> routerProvider)
  {
    this.analyticsProvider = analyticsProvider;
    this.controllerProvider = controllerProvider;
    this.headUpNotificatorProvider = headUpNotificatorProvider;
    this.platformProvider = platformProvider;
    this.routerProvider = routerProvider;
  }
  
  public static void injectAnalytics(FrwPopupPermissionFragment fragment, Analytics analytics)
  {
    fragment.analytics = analytics;
  }
  
  /**
   * Takes a HeadUpNotificator but writes the fragment's notificator field. The provider keeps the
   * longer headUpNotificatorProvider name.
   */
  public static void injectNotificator(FrwPopupPermissionFragment fragment, HeadUpNotificator notificator)
  {
    fragment.notificator = notificator;
  }
  
  public static void injectPlatform(FrwPopupPermissionFragment fragment, Platform platform)
  {
    fragment.platform = platform;
  }
  
  @Override
  public void injectMembers(FrwPopupPermissionFragment fragment)
  {
    FrwBaseFragment_MembersInjector.injectRouter(fragment, this.routerProvider.get());
    FrwBaseFragment_MembersInjector.injectController(fragment, this.controllerProvider.get());
    // Own fields are set notificator first, then platform, then analytics. That is not the field
    // order, so a provider with side effects in get() sees them resolved in this sequence.
    injectNotificator(fragment, this.headUpNotificatorProvider.get());
    injectPlatform(fragment, this.platformProvider.get());
    injectAnalytics(fragment, this.analyticsProvider.get());
  }
}
