/*
 * Fills the router and controller fields of a FrwBaseFragment from two providers, calling each
 * provider's get() once per injectMembers call. The static injectRouter and injectController are
 * also called by the subclass fragments' injectors below, which set these inherited fields
 * themselves.
 */
package com.dorrarex.whocalls.feature.frw.view.fragments;

import com.dorrarex.whocalls.core.platform.navigation.ScreenRouter;
import com.dorrarex.whocalls.feature.frw.Controller;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FrwBaseFragment_MembersInjector
  implements MembersInjector<FrwBaseFragment>
{
  private Provider<Controller> controllerProvider;
  private Provider<ScreenRouter> routerProvider;
  
  /**
   * Keeps the providers as passed, with no null check; a null provider fails with a
   * NullPointerException only when injectMembers calls get() on it.
   */
  public FrwBaseFragment_MembersInjector(
      Provider<Controller> controllerProvider,
      Provider<ScreenRouter> routerProvider)
  {
    this.controllerProvider = controllerProvider;
    this.routerProvider = routerProvider;
  }
  
  public static void injectController(FrwBaseFragment fragment, Controller controller)
  {
    fragment.controller = controller;
  }
  
  public static void injectRouter(FrwBaseFragment fragment, ScreenRouter router)
  {
    fragment.router = router;
  }
  
  @Override
  public void injectMembers(FrwBaseFragment fragment)
  {
    // Router is set before controller, and every subclass injector keeps this order.
    injectRouter(fragment, this.routerProvider.get());
    injectController(fragment, this.controllerProvider.get());
  }
}
