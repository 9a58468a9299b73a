/*
 * Builds FrwPermissionExplanationViewModel for injection from router, controller and permissions
 * repository providers. get resolves all three on every call and passes them to newInstance.
 * newInstance calls the constructor with the arguments in the same order, so each get returns a
 * new view model. create is the static way to build the factory from the three providers.
 */
package com.dorrarex.whocalls.feature.explanation;

import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;
import com.dorrarex.whocalls.core.platform.navigation.Router;
import com.dorrarex.whocalls.feature.frw.Controller;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FrwPermissionExplanationViewModel_Factory implements Factory<FrwPermissionExplanationViewModel> {
  private final Provider<Router> routerProvider;

  /**
   * Feeds the constructor's frwController parameter. Its value becomes the target of goBack.
   */
  private final Provider<Controller> controllerProvider;

  private final Provider<PermissionsRepository> repositoryProvider;

  public FrwPermissionExplanationViewModel_Factory(Provider<Router> routerProvider,
      Provider<Controller> controllerProvider, Provider<PermissionsRepository> repositoryProvider) {
    this.routerProvider = routerProvider;
    this.controllerProvider = controllerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Argument order is router, controller, repository, matching the constructor's parameter order.
   */
  public static FrwPermissionExplanationViewModel newInstance(Router router, Controller controller,
      PermissionsRepository repository) {
    return new FrwPermissionExplanationViewModel(router, controller, repository);
  }

  public static FrwPermissionExplanationViewModel_Factory create(Provider<Router> routerProvider,
      Provider<Controller> controllerProvider, Provider<PermissionsRepository> repositoryProvider) {
    return new FrwPermissionExplanationViewModel_Factory(routerProvider, controllerProvider, repositoryProvider);
  }

  @Override
  public FrwPermissionExplanationViewModel get() {
    // Providers are queried in constructor order on each call, with no caching in this factory.
    return newInstance(routerProvider.get(), controllerProvider.get(), repositoryProvider.get());
  }
}
