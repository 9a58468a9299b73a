/*
 * Dagger factory for OutgoingCallsPermissionMigration: it keeps providers for the checker and the
 * repository, and get() reads both and passes the results to the constructor through newInstance.
 */
package com.dorrarex.whocalls.core.migration.domain.migrations;

import com.dorrarex.whocalls.core.permissions.api.PermissionChecker;
import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutgoingCallsPermissionMigration_Factory implements Factory<OutgoingCallsPermissionMigration> {
  private final Provider<PermissionChecker> checkerProvider;

  private final Provider<PermissionsRepository> repositoryProvider;

  public OutgoingCallsPermissionMigration_Factory(
      Provider<PermissionChecker> checkerProvider,
      Provider<PermissionsRepository> repositoryProvider) {
    this.checkerProvider = checkerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OutgoingCallsPermissionMigration get() {
    // Both providers are queried on every get(), so whether the migration shares its checker and
    // repository with other objects depends on how those are bound.
    return newInstance(checkerProvider.get(), repositoryProvider.get());
  }

  public static OutgoingCallsPermissionMigration_Factory create(
      Provider<PermissionChecker> checkerProvider,
      Provider<PermissionsRepository> repositoryProvider) {
    return new OutgoingCallsPermissionMigration_Factory(checkerProvider, repositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold the two dependencies.
   */
  public static OutgoingCallsPermissionMigration newInstance(PermissionChecker checker,
      PermissionsRepository repository) {
    return new OutgoingCallsPermissionMigration(checker, repository);
  }
}
