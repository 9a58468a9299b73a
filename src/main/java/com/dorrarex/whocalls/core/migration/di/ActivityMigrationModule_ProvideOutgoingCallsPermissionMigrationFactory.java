/*
 * Dagger factory that exposes the module's provideOutgoingCallsPermissionMigration binding as a
 * Factory of Migration. get asks migrationProvider for an OutgoingCallsPermissionMigration and
 * passes it through the module method. The proxy throws if the module returns null.
 */
package com.dorrarex.whocalls.core.migration.di;

import com.dorrarex.whocalls.core.migration.domain.migrations.Migration;
import com.dorrarex.whocalls.core.migration.domain.migrations.OutgoingCallsPermissionMigration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityMigrationModule_ProvideOutgoingCallsPermissionMigrationFactory implements Factory<Migration> {
  private final ActivityMigrationModule module;

  private final Provider<OutgoingCallsPermissionMigration> migrationProvider;

  public ActivityMigrationModule_ProvideOutgoingCallsPermissionMigrationFactory(
      ActivityMigrationModule module,
      Provider<OutgoingCallsPermissionMigration> migrationProvider) {
    this.module = module;
    this.migrationProvider = migrationProvider;
  }

  /**
   * The module hands back its argument as is, so the returned Migration is the same object
   * migrationProvider produced on this call.
   */
  @Override
  public Migration get() {
    return proxyProvideOutgoingCallsPermissionMigration(module, migrationProvider.get());
  }

  public static ActivityMigrationModule_ProvideOutgoingCallsPermissionMigrationFactory create(
      ActivityMigrationModule module, Provider<OutgoingCallsPermissionMigration> migrationProvider)
  {
    return new ActivityMigrationModule_ProvideOutgoingCallsPermissionMigrationFactory(module, migrationProvider);
  }

  /**
   * Being static, it lets other code apply the module binding to an existing migration without a
   * factory instance; a null module fails at the method call.
   */
  public static Migration proxyProvideOutgoingCallsPermissionMigration(
      ActivityMigrationModule instance, OutgoingCallsPermissionMigration migration) {
    return Preconditions.checkNotNull(instance.provideOutgoingCallsPermissionMigration(migration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
