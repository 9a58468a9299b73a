/*
 * Creates ProblemDeviceViewModel instances for Dagger from three providers: the permission list
 * repository, a Browser and the Router.
 */
package com.dorrarex.whocalls.feature.permissions;

import com.dorrarex.whocalls.core.platform.browser.Browser;
import com.dorrarex.whocalls.core.platform.navigation.Router;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProblemDeviceViewModel_Factory implements Factory<ProblemDeviceViewModel> {
  private final Provider<PermissionListRepository> repositoryProvider;

  private final Provider<Browser> browserProvider;

  private final Provider<Router> routerProvider;

  public ProblemDeviceViewModel_Factory(Provider<PermissionListRepository> repositoryProvider,
      Provider<Browser> browserProvider, Provider<Router> routerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.browserProvider = browserProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public ProblemDeviceViewModel get() {
    // Each call resolves the providers in constructor order and returns a new view model. Any
    // sharing of the repository, browser or router comes from the providers' own scoping.
    return newInstance(repositoryProvider.get(), browserProvider.get(), routerProvider.get());
  }

  public static ProblemDeviceViewModel_Factory create(
      Provider<PermissionListRepository> repositoryProvider, Provider<Browser> browserProvider,
      Provider<Router> routerProvider) {
    // Only stores the providers, and nothing is resolved until get() runs.
    return new ProblemDeviceViewModel_Factory(repositoryProvider, browserProvider, routerProvider);
  }

  /**
   * Bypasses the providers and wires the given instances straight into the constructor.
   */
  public static ProblemDeviceViewModel newInstance(PermissionListRepository repository,
      Browser browser, Router router) {
    return new ProblemDeviceViewModel(repository, browser, router);
  }
}
