/*
 * Dagger factory for InAppMigrationsInteractorImpl. get resolves the migration set, the RetryState
 * and the version provider on every call and builds a new interactor from them. create wraps the
 * three providers, and newInstance builds an interactor directly from values.
 */
package com.dorrarex.whocalls.core.migration.domain;

import com.dorrarex.whocalls.core.migration.domain.migrations.Migration;
import com.dorrarex.whocalls.core.version.ReleaseVersionProvider;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

import unnamed.RetryState;

public final class InAppMigrationsInteractorImpl_Factory implements Factory<InAppMigrationsInteractorImpl> {
  /**
   * The set is used as given; an empty set makes getPendingMigrations return an empty result.
   */
  private final Provider<Set<Migration>> migrationsProvider;

  private final Provider<RetryState> migrationStorageProvider;

  private final Provider<ReleaseVersionProvider> releaseVersionProvider;

  public InAppMigrationsInteractorImpl_Factory(Provider<Set<Migration>> migrationsProvider,
      Provider<RetryState> migrationStorageProvider,
      Provider<ReleaseVersionProvider> releaseVersionProvider) {
    this.migrationsProvider = migrationsProvider;
    this.migrationStorageProvider = migrationStorageProvider;
    this.releaseVersionProvider = releaseVersionProvider;
  }

  /**
   * Because resolution happens inside get, each call makes a new interactor and new lookups;
   * whether the dependencies are shared depends on their providers.
   */
  @Override
  public InAppMigrationsInteractorImpl get() {
    return newInstance(migrationsProvider.get(), migrationStorageProvider.get(), releaseVersionProvider.get());
  }

  public static InAppMigrationsInteractorImpl_Factory create(
      Provider<Set<Migration>> migrationsProvider, Provider<RetryState> migrationStorageProvider,
      Provider<ReleaseVersionProvider> releaseVersionProvider) {
    return new InAppMigrationsInteractorImpl_Factory(migrationsProvider, migrationStorageProvider, releaseVersionProvider);
  }

  public static InAppMigrationsInteractorImpl newInstance(Set<Migration> migrations,
      RetryState migrationStorage, ReleaseVersionProvider releaseVersionProvider) {
    return new InAppMigrationsInteractorImpl(migrations, migrationStorage, releaseVersionProvider);
  }
}
