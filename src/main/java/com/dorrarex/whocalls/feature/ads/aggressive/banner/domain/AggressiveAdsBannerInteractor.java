package com.dorrarex.whocalls.feature.ads.aggressive.banner.domain;

import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.feature.ads.aggressive.banner.domain.base.AggressiveAdsBannerId;
import com.dorrarex.whocalls.feature.ads.aggressive.banner.domain.base.AggressiveAdsBannerPlacement;
import com.dorrarex.whocalls.feature.ads.aggressive.banner.domain.base.AggressiveAdsBannerSource;
import com.dorrarex.whocalls.feature.ads.aggressive.banner.domain.base.AggressiveBannerAdsInfo;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense;

import io.reactivex.Observable;

/**
 * Offers the aggressive banner for every placement: none in a premium build, one that shows no ads or
 * while the licence is premium, else the first banner (the one AggressiveBannerView falls back to).
 */
public class AggressiveAdsBannerInteractor implements AggressiveAdsBannerSource {
  private final Config config;
  private final LicenseManager licenseManager;

  public AggressiveAdsBannerInteractor(Config config, LicenseManager licenseManager) {
    this.config = config;
    this.licenseManager = licenseManager;
  }

  @Override
  public Observable<AggressiveBannerAdsInfo> getBanners(AggressiveAdsBannerPlacement placement) {
    return Observable.fromCallable(() -> new AggressiveBannerAdsInfo(
        config.isAdsEnabled() && !config.isPremium() && !isLicencePremium() ? AggressiveAdsBannerId.ONE : AggressiveAdsBannerId.NONE));
  }

  private boolean isLicencePremium() {
    WhoCallsLicense license = licenseManager.getLicense();
    return license != null && license.isPremium();
  }
}
