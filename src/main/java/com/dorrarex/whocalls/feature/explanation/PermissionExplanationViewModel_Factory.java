/*
 * Builds PermissionExplanationViewModel for injection from a router provider and a permissions
 * repository provider. get resolves both on every call and passes them to newInstance. newInstance
 * calls the constructor directly, so every get yields a new view model. create is the static way
 * to make the factory.
 */
package com.dorrarex.whocalls.feature.explanation;

import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;
import com.dorrarex.whocalls.core.platform.navigation.Router;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionExplanationViewModel_Factory implements Factory<PermissionExplanationViewModel> {
  private final Provider<Router> routerProvider;

  private final Provider<PermissionsRepository> permissionsRepositoryProvider;

  public PermissionExplanationViewModel_Factory(Provider<Router> routerProvider,
      Provider<PermissionsRepository> permissionsRepositoryProvider) {
    this.routerProvider = routerProvider;
    this.permissionsRepositoryProvider = permissionsRepositoryProvider;
  }

  public static PermissionExplanationViewModel newInstance(Router router,
      PermissionsRepository permissionsRepository) {
    return new PermissionExplanationViewModel(router, permissionsRepository);
  }

  public static PermissionExplanationViewModel_Factory create(Provider<Router> routerProvider,
      Provider<PermissionsRepository> permissionsRepositoryProvider) {
    return new PermissionExplanationViewModel_Factory(routerProvider, permissionsRepositoryProvider);
  }

  @Override
  public PermissionExplanationViewModel get() {
    // Providers are queried in constructor order, router first, with no caching here.
    return newInstance(routerProvider.get(), permissionsRepositoryProvider.get());
  }
}
