package com.dorrarex.whocalls.feature.ads;

import com.dorrarex.whocalls.core.platform.Config;

import java.util.Collections;
import java.util.List;

import io.reactivex.Single;

/**
 * Gives the ad banners this build shows: the config's list while ads are enabled, else none.
 */
public class AdsUseCase {
    private final Config config;

    public AdsUseCase(Config config) {
        this.config = config;
    }

    public Single<List<Advertising>> getAdvertisings() {
        return Single.fromCallable(() -> config.isAdsEnabled() ? config.getAdvertising() : Collections.<Advertising>emptyList());
    }
}
