/*
 * Dagger factory that creates a new AlertRepositoryImpl on each get() from its three providers.
 * Each call builds a separate repository with its own subject and its own unsubscribed observers,
 * so two get() calls give two independent alert states.
 */
package com.dorrarex.whocalls.feature.alert.repository;

import android.content.SharedPreferences;

import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;
import com.dorrarex.whocalls.feature.offlinedb.domain.OfflineDbRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlertRepositoryImpl_Factory implements Factory<AlertRepositoryImpl> {
  private final Provider<LicenseManager> licenseManagerProvider;

  private final Provider<OfflineDbRepository> offlineDbRepositoryProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * Keeps the providers unresolved until get().
   */
  public AlertRepositoryImpl_Factory(
      Provider<LicenseManager> licenseManagerProvider,
      Provider<OfflineDbRepository> offlineDbRepositoryProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.licenseManagerProvider = licenseManagerProvider;
    this.offlineDbRepositoryProvider = offlineDbRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AlertRepositoryImpl get() {
    // Providers are resolved in constructor order: license manager, offline database repository,
    // preferences.
    return newAlertRepositoryImpl(
        licenseManagerProvider.get(),
        offlineDbRepositoryProvider.get(),
        preferencesProvider.get());
  }

  /**
   * Static counterpart of the constructor.
   */
  public static AlertRepositoryImpl_Factory create(
      Provider<LicenseManager> licenseManagerProvider,
      Provider<OfflineDbRepository> offlineDbRepositoryProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new AlertRepositoryImpl_Factory(
        licenseManagerProvider, offlineDbRepositoryProvider, preferencesProvider);
  }

  /**
   * Static route to the package-private constructor for callers outside this package that already
   * hold the dependencies.
   */
  public static AlertRepositoryImpl newAlertRepositoryImpl(
      LicenseManager licenseManager,
      OfflineDbRepository offlineDbRepository,
      SharedPreferences preferences) {
    return new AlertRepositoryImpl(licenseManager, offlineDbRepository, preferences);
  }
}
