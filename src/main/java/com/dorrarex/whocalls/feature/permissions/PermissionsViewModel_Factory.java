/*
 * Supplies PermissionsViewModel to Dagger from providers of the permission list repository and the
 * router.
 */
package com.dorrarex.whocalls.feature.permissions;

import com.dorrarex.whocalls.core.platform.navigation.Router;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionsViewModel_Factory implements Factory<PermissionsViewModel> {
  private final Provider<PermissionListRepository> repositoryProvider;

  private final Provider<Router> routerProvider;

  public PermissionsViewModel_Factory(Provider<PermissionListRepository> repositoryProvider,
      Provider<Router> routerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public PermissionsViewModel get() {
    // Both providers are queried on each get(), repository first, so every call builds a fresh
    // view model with whatever instances they hand out.
    return newInstance(repositoryProvider.get(), routerProvider.get());
  }

  public static PermissionsViewModel_Factory create(
      Provider<PermissionListRepository> repositoryProvider, Provider<Router> routerProvider) {
    return new PermissionsViewModel_Factory(repositoryProvider, routerProvider);
  }

  /**
   * Static path that skips the providers, for callers that already hold both dependencies.
   */
  public static PermissionsViewModel newInstance(PermissionListRepository repository, Router router) {
    return new PermissionsViewModel(repository, router);
  }
}
