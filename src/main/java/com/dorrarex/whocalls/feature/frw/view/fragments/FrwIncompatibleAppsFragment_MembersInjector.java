/*
 * Injects a FrwIncompatibleAppsFragment with its inherited router and controller and with an
 * IncompatibleAppsInfo value. The IncompatibleAppsInfo is set through this class's own static
 * helper after the base fields. Each injectMembers call draws one value from each provider.
 */
package com.dorrarex.whocalls.feature.frw.view.fragments;

import com.dorrarex.whocalls.core.platform.navigation.ScreenRouter;
import com.dorrarex.whocalls.feature.frw.Controller;
import com.dorrarex.whocalls.feature.incompatibleapps.IncompatibleAppsInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FrwIncompatibleAppsFragment_MembersInjector
  implements MembersInjector<FrwIncompatibleAppsFragment>
{
  private Provider<Controller> controllerProvider;
  private Provider<IncompatibleAppsInfo> incompatibleAppsProvider;
  private Provider<ScreenRouter> routerProvider;
  
  public FrwIncompatibleAppsFragment_MembersInjector(
      Provider<Controller> controllerProvider,
      Provider<IncompatibleAppsInfo> incompatibleAppsProvider,
      Provider<ScreenRouter> routerProvider)
  {
    this.controllerProvider = controllerProvider;
    this.incompatibleAppsProvider = incompatibleAppsProvider;
    this.routerProvider = routerProvider;
  }
  
  /**
   * The value is written to the fragment's incompatibleApps field. The field and the provider
   * share that name, although the type is IncompatibleAppsInfo.
   */
  public static void injectIncompatibleApps(FrwIncompatibleAppsFragment fragment, IncompatibleAppsInfo incompatibleApps)
  {
    fragment.incompatibleApps = incompatibleApps;
  }
  
  @Override
  public void injectMembers(FrwIncompatibleAppsFragment fragment)
  {
    FrwBaseFragment_MembersInjector.injectRouter(fragment, this.routerProvider.get());
    FrwBaseFragment_MembersInjector.injectController(fragment, this.controllerProvider.get());
    // IncompatibleAppsInfo is fetched at injection time, so the fragment holds whatever instance
    // the provider returned at that moment.
    injectIncompatibleApps(fragment, this.incompatibleAppsProvider.get());
  }
}
