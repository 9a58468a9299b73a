/*
 * Builds IncomingCallPermissionViewModel instances for Dagger from a Router provider, either
 * through get() or directly through newInstance.
 */
package com.dorrarex.whocalls.feature.permissions;

import com.dorrarex.whocalls.core.platform.navigation.Router;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IncomingCallPermissionViewModel_Factory implements Factory<IncomingCallPermissionViewModel> {
  private final Provider<Router> routerProvider;

  public IncomingCallPermissionViewModel_Factory(Provider<Router> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public IncomingCallPermissionViewModel get() {
    // The router is fetched on every get() call, so each call yields a new view model, and whether
    // the router is shared depends on the provider's scope.
    return newInstance(routerProvider.get());
  }

  public static IncomingCallPermissionViewModel_Factory create(Provider<Router> routerProvider) {
    return new IncomingCallPermissionViewModel_Factory(routerProvider);
  }

  public static IncomingCallPermissionViewModel newInstance(Router router) {
    return new IncomingCallPermissionViewModel(router);
  }
}
