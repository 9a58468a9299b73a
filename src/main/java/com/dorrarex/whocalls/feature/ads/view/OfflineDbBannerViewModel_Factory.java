/*
 * Dagger factory that builds OfflineDbBannerViewModel from a provider of LicenseManager and one of
 * Analytics. get() asks each provider for an instance on every call and passes both to
 * newInstance, so each call constructs a new view model; create() builds the factory from the two
 * providers.
 */
package com.dorrarex.whocalls.feature.ads.view;

import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineDbBannerViewModel_Factory implements Factory<OfflineDbBannerViewModel> {
  private final Provider<LicenseManager> licenseManagerProvider;

  private final Provider<Analytics> analyticsProvider;

  public OfflineDbBannerViewModel_Factory(Provider<LicenseManager> licenseManagerProvider,
      Provider<Analytics> analyticsProvider) {
    this.licenseManagerProvider = licenseManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public OfflineDbBannerViewModel get() {
    return newInstance(licenseManagerProvider.get(), analyticsProvider.get());
  }

  public static OfflineDbBannerViewModel_Factory create(
      Provider<LicenseManager> licenseManagerProvider, Provider<Analytics> analyticsProvider) {
    return new OfflineDbBannerViewModel_Factory(licenseManagerProvider, analyticsProvider);
  }

  /**
   * Constructs the view model directly from ready instances, without providers.
   */
  public static OfflineDbBannerViewModel newInstance(LicenseManager licenseManager,
      Analytics analytics) {
    return new OfflineDbBannerViewModel(licenseManager, analytics);
  }
}
