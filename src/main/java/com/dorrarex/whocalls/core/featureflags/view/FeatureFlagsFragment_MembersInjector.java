/*
 * Dagger members injector that fills four fields of FeatureFlagsFragment: the flag repository, a
 * mobile services interactor, debug options and a license manager. injectMembers takes one value
 * from each provider and assigns it through the static inject methods. Those methods write the
 * fragment's fields directly, so the fields must be visible to this package. The fields stay unset
 * until injectMembers runs on an existing fragment.
 */
package com.dorrarex.whocalls.core.featureflags.view;

import com.dorrarex.whocalls.core.featureflags.DebugOptions;
import com.dorrarex.whocalls.core.featureflags.FeatureFlagsRepository;
import com.dorrarex.whocalls.feature.huawei.domain.MobileServicesInteractor;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeatureFlagsFragment_MembersInjector implements MembersInjector<FeatureFlagsFragment> {
  private Provider<FeatureFlagsRepository> repositoryProvider;

  private Provider<MobileServicesInteractor> mobileServicesInteractorProvider;

  private Provider<DebugOptions> debugOptionsProvider;

  private Provider<LicenseManager> licenseManagerProvider;

  public FeatureFlagsFragment_MembersInjector(
      Provider<FeatureFlagsRepository> repositoryProvider,
      Provider<MobileServicesInteractor> mobileServicesInteractorProvider,
      Provider<DebugOptions> debugOptionsProvider,
      Provider<LicenseManager> licenseManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mobileServicesInteractorProvider = mobileServicesInteractorProvider;
    this.debugOptionsProvider = debugOptionsProvider;
    this.licenseManagerProvider = licenseManagerProvider;
  }

  @Override
  public void injectMembers(FeatureFlagsFragment instance) {
    // The providers are called in field order on every injectMembers call; a provider that builds
    // new objects gives each fragment its own instances.
    injectFeatureFlagsRepository(instance, repositoryProvider.get());
    injectMobileServicesInteractor(instance, mobileServicesInteractorProvider.get());
    injectDebugOptions(instance, debugOptionsProvider.get());
    injectLicenseManager(instance, licenseManagerProvider.get());
  }

  /**
   * Each static inject method can also set one field directly, without going through the
   * providers.
   */
  public static void injectFeatureFlagsRepository(FeatureFlagsFragment instance,
      FeatureFlagsRepository featureFlagsRepository) {
    instance.featureFlagsRepository = featureFlagsRepository;
  }

  public static void injectMobileServicesInteractor(FeatureFlagsFragment instance,
      MobileServicesInteractor mobileServicesInteractor) {
    instance.mobileServicesInteractor = mobileServicesInteractor;
  }

  public static void injectDebugOptions(FeatureFlagsFragment instance, DebugOptions debugOptions) {
    instance.debugOptions = debugOptions;
  }

  public static void injectLicenseManager(FeatureFlagsFragment instance,
      LicenseManager licenseManager) {
    instance.licenseManager = licenseManager;
  }
}
