/*
 * Builds BillingInteractorImpl objects for Dagger from four dependencies: a mobile-services
 * interactor, two store-specific billing interactors and the LicenseManager. Both store
 * interactors are obtained from their providers on every get(), so each new BillingInteractorImpl
 * receives one of each.
 */
package com.dorrarex.whocalls.feature.license;

import com.dorrarex.whocalls.feature.huawei.domain.MobileServicesInteractor;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingInteractorImpl_Factory implements Factory<BillingInteractorImpl> {
  /**
   * Supplies the MobileServicesInteractor handed to each new BillingInteractorImpl.
   */
  private final Provider<MobileServicesInteractor> mobileServicesInteractorProvider;

  private final Provider<GoogleBillingInteractor> googleBillingInteractorProvider;

  private final Provider<HuaweiBillingInteractor> huaweiBillingInteractorProvider;

  private final Provider<LicenseManager> licenseManagerProvider;

  public BillingInteractorImpl_Factory(
      Provider<MobileServicesInteractor> mobileServicesInteractorProvider,
      Provider<GoogleBillingInteractor> googleBillingInteractorProvider,
      Provider<HuaweiBillingInteractor> huaweiBillingInteractorProvider,
      Provider<LicenseManager> licenseManagerProvider) {
    this.mobileServicesInteractorProvider = mobileServicesInteractorProvider;
    this.googleBillingInteractorProvider = googleBillingInteractorProvider;
    this.huaweiBillingInteractorProvider = huaweiBillingInteractorProvider;
    this.licenseManagerProvider = licenseManagerProvider;
  }

  public static BillingInteractorImpl newInstance(
      MobileServicesInteractor mobileServicesInteractor,
      GoogleBillingInteractor googleBillingInteractor,
      HuaweiBillingInteractor huaweiBillingInteractor, LicenseManager licenseManager) {
    // Arguments follow the constructor order. The two store interactors have distinct types, so
    // mixing them up fails to compile.
    return new BillingInteractorImpl(mobileServicesInteractor, googleBillingInteractor, huaweiBillingInteractor, licenseManager);
  }

  public static BillingInteractorImpl_Factory create(
      Provider<MobileServicesInteractor> mobileServicesInteractorProvider,
      Provider<GoogleBillingInteractor> googleBillingInteractorProvider,
      Provider<HuaweiBillingInteractor> huaweiBillingInteractorProvider,
      Provider<LicenseManager> licenseManagerProvider) {
    return new BillingInteractorImpl_Factory(mobileServicesInteractorProvider, googleBillingInteractorProvider, huaweiBillingInteractorProvider, licenseManagerProvider);
  }

  @Override
  public BillingInteractorImpl get() {
    // Every call resolves all four providers, so each call may build both store interactors.
    return newInstance(mobileServicesInteractorProvider.get(), googleBillingInteractorProvider.get(), huaweiBillingInteractorProvider.get(), licenseManagerProvider.get());
  }
}
