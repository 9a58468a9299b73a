package com.dorrarex.whocalls.feature.ads.aggressive.banner.domain;

import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.feature.ads.aggressive.banner.domain.base.AggressiveAdsBannerId;
import com.dorrarex.whocalls.feature.ads.aggressive.banner.domain.base.AggressiveAdsBannerPlacement;
import com.dorrarex.whocalls.feature.ads.aggressive.banner.domain.base.AggressiveAdsBannerSource;
import com.dorrarex.whocalls.feature.ads.aggressive.banner.domain.base.AggressiveBannerAdsInfo;

import io.reactivex.Observable;

/**
 * Offers the aggressive banner for every placement: none in a premium build or one that shows no ads,
 * else the first banner (the one AggressiveBannerView falls back to).
 */
public class AggressiveAdsBannerInteractor implements AggressiveAdsBannerSource {
  private final Config config;

  public AggressiveAdsBannerInteractor(Config config) {
    this.config = config;
  }

  @Override
  public Observable<AggressiveBannerAdsInfo> getBanners(AggressiveAdsBannerPlacement placement) {
    return Observable.fromCallable(() -> new AggressiveBannerAdsInfo(
        config.isAdsEnabled() && !config.isPremium() ? AggressiveAdsBannerId.ONE : AggressiveAdsBannerId.NONE));
  }
}
