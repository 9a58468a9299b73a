package com.dorrarex.whocalls.ksnprovider;

import com.dorrarex.components.utils.annotations.NotObfuscated;

/**
 * Held in ClientsCallFilterStatistic.mNetworkMetadata. Plain mutable fields, not validated.
 */
@NotObfuscated
public class NetworkMetadata {
    public int mMnc;
    public int mMcc;
    public int mNetworkTimeZone;
}
