/*
 * Builds SmsPermissionExplanationViewModel for injection from router and permissions repository
 * providers. get resolves both on every call and hands them to newInstance, which calls the
 * constructor. Each get therefore returns a new view model. create is the static way to make the
 * factory.
 */
package com.dorrarex.whocalls.feature.explanation;

import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;
import com.dorrarex.whocalls.core.platform.navigation.Router;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmsPermissionExplanationViewModel_Factory implements Factory<SmsPermissionExplanationViewModel> {
  private final Provider<Router> routerProvider;

  private final Provider<PermissionsRepository> permissionsRepositoryProvider;

  public SmsPermissionExplanationViewModel_Factory(Provider<Router> routerProvider,
      Provider<PermissionsRepository> permissionsRepositoryProvider) {
    this.routerProvider = routerProvider;
    this.permissionsRepositoryProvider = permissionsRepositoryProvider;
  }

  public static SmsPermissionExplanationViewModel newInstance(Router router,
      PermissionsRepository permissionsRepository) {
    // The same repository goes to both the subclass field and the base class through the
    // constructor.
    return new SmsPermissionExplanationViewModel(router, permissionsRepository);
  }

  public static SmsPermissionExplanationViewModel_Factory create(Provider<Router> routerProvider,
      Provider<PermissionsRepository> permissionsRepositoryProvider) {
    return new SmsPermissionExplanationViewModel_Factory(routerProvider, permissionsRepositoryProvider);
  }

  @Override
  public SmsPermissionExplanationViewModel get() {
    // Router is resolved before the repository, matching the constructor's parameter order.
    return newInstance(routerProvider.get(), permissionsRepositoryProvider.get());
  }
}
