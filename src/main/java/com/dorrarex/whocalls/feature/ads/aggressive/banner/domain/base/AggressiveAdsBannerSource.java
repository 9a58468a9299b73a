/*
 * Supplies banner info for a given placement as an RxJava Observable stream.
 */
package com.dorrarex.whocalls.feature.ads.aggressive.banner.domain.base;

import io.reactivex.Observable;

public interface AggressiveAdsBannerSource {
  Observable<AggressiveBannerAdsInfo> getBanners(
      AggressiveAdsBannerPlacement placement
  );
}
