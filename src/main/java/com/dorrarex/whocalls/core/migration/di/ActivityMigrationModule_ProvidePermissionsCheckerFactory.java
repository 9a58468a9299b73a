/*
 * Dagger factory for the PermissionChecker bound by ActivityMigrationModule. get resolves the
 * PermissionsRepository, and the static proxy asks the module to build a checker around it. The
 * proxy throws an exception if the module returns null.
 */
package com.dorrarex.whocalls.core.migration.di;

import com.dorrarex.whocalls.core.permissions.api.PermissionChecker;
import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityMigrationModule_ProvidePermissionsCheckerFactory implements Factory<PermissionChecker> {
  private final ActivityMigrationModule module;

  private final Provider<PermissionsRepository> repositoryProvider;

  public ActivityMigrationModule_ProvidePermissionsCheckerFactory(
      ActivityMigrationModule module, Provider<PermissionsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Unlike the module's other two bindings, this one constructs a new checker on every get call,
   * tied to the module's activity.
   */
  @Override
  public PermissionChecker get() {
    return proxyProvidePermissionChecker(module, repositoryProvider.get());
  }

  public static ActivityMigrationModule_ProvidePermissionsCheckerFactory create(
      ActivityMigrationModule module, Provider<PermissionsRepository> repositoryProvider) {
    return new ActivityMigrationModule_ProvidePermissionsCheckerFactory(module, repositoryProvider);
  }

  public static PermissionChecker proxyProvidePermissionChecker(ActivityMigrationModule instance,
      PermissionsRepository repository) {
    return Preconditions.checkNotNull(instance.providePermissionChecker(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
