/*
 * Builds LicenseUpdateWorker objects for Dagger, the type behind the UnplannedLicenseUpdater name,
 * around the LicenseManager.
 */
package com.dorrarex.whocalls.feature.license;

import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnplannedLicenseUpdater_Factory implements Factory<LicenseUpdateWorker> {
  private final Provider<LicenseManager> licenseManagerProvider;

  public UnplannedLicenseUpdater_Factory(Provider<LicenseManager> licenseManagerProvider) {
    this.licenseManagerProvider = licenseManagerProvider;
  }

  public static LicenseUpdateWorker newInstance(LicenseManager licenseManager) {
    return new LicenseUpdateWorker(licenseManager);
  }

  public static UnplannedLicenseUpdater_Factory create(
      Provider<LicenseManager> licenseManagerProvider) {
    return new UnplannedLicenseUpdater_Factory(licenseManagerProvider);
  }

  @Override
  public LicenseUpdateWorker get() {
    // A new worker is made on each call, and each one gets whatever LicenseManager the provider
    // returns at that moment.
    return newInstance(licenseManagerProvider.get());
  }
}
