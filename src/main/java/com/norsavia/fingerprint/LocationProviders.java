package com.norsavia.fingerprint;

import com.dorrarex.components.gps.GpsService;
import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Location providers a location request may use.
 */
@PublicAPI
public enum LocationProviders {
    Gps(GpsService.PROVIDER_GPS),
    Network(GpsService.PROVIDER_NETWORK),
    All(GpsService.PROVIDER_ALL);

    private final int mValue;

    LocationProviders(int value) {
        mValue = value;
    }

    /**
     * The GpsService provider bits
     */
    public int getValue() {
        return mValue;
    }
}
