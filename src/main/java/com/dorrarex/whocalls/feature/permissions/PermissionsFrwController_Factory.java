/*
 * Creates PermissionsFrwController objects for Dagger, taking the Router from a provider.
 */
package com.dorrarex.whocalls.feature.permissions;

import com.dorrarex.whocalls.core.platform.navigation.Router;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionsFrwController_Factory implements Factory<PermissionsFrwController> {
  private final Provider<Router> routerProvider;

  public PermissionsFrwController_Factory(Provider<Router> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public PermissionsFrwController get() {
    // A new controller is built on each call, with the router taken from the provider at that
    // moment rather than when the factory was created.
    return newInstance(routerProvider.get());
  }

  public static PermissionsFrwController_Factory create(Provider<Router> routerProvider) {
    return new PermissionsFrwController_Factory(routerProvider);
  }

  public static PermissionsFrwController newInstance(Router router) {
    return new PermissionsFrwController(router);
  }
}
