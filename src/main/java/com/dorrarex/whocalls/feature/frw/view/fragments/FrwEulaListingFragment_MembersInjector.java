/*
 * Injects a FrwEulaListingFragment with three values from providers. It sets the inherited router
 * and controller through FrwBaseFragment_MembersInjector's static helpers, then the fragment's own
 * EulaManager. Each provider's get() runs once per injectMembers call.
 */
package com.dorrarex.whocalls.feature.frw.view.fragments;

import com.dorrarex.whocalls.core.platform.navigation.ScreenRouter;
import com.dorrarex.whocalls.feature.eula.EulaManager;
import com.dorrarex.whocalls.feature.frw.Controller;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FrwEulaListingFragment_MembersInjector
  implements MembersInjector<FrwEulaListingFragment>
{
  private Provider<Controller> controllerProvider;
  private Provider<EulaManager> eulaManagerProvider;
  private Provider<ScreenRouter> routerProvider;
  
  public FrwEulaListingFragment_MembersInjector(
      Provider<Controller> controllerProvider,
      Provider<EulaManager> eulaManagerProvider,
      Provider<ScreenRouter> routerProvider)
  {
    this.controllerProvider = controllerProvider;
    this.eulaManagerProvider = eulaManagerProvider;
    this.routerProvider = routerProvider;
  }
  
  /**
   * Assigns the fragment's eulaManager field directly. Whatever the caller passes is stored
   * unchanged.
   */
  public static void injectEulaManager(FrwEulaListingFragment fragment, EulaManager eulaManager)
  {
    fragment.eulaManager = eulaManager;
  }
  
  @Override
  public void injectMembers(FrwEulaListingFragment fragment)
  {
    FrwBaseFragment_MembersInjector.injectRouter(fragment, this.routerProvider.get());
    FrwBaseFragment_MembersInjector.injectController(fragment, this.controllerProvider.get());
    // EulaManager is resolved last, after both base-class fields are already in place.
    injectEulaManager(fragment, this.eulaManagerProvider.get());
  }
}
