/*
 * Holds the optional network time zone, MCC and MNC as boxed integers, where null means the value
 * was not supplied.
 */
package com.dorrarex.whocalls.impl.callfilterstatistic;

import android.support.annotation.Nullable;

import com.dorrarex.whocalls.callfilterstatistics.NetworkMetadata;

public class NetworkMetadataImpl implements NetworkMetadata {
    private final Integer mTimeZone;
    private final Integer mMcc;
    private final Integer mMnc;

    /**
     * The parameters come in time zone, MNC, MCC order, which differs from the field order, so
     * callers must pass MNC before MCC.
     */
    public NetworkMetadataImpl(@Nullable Integer timeZone, @Nullable Integer mnc, @Nullable Integer mcc) {
        mTimeZone = timeZone;
        mMcc = mcc;
        mMnc = mnc;
    }

    @Override
    public Integer getMcc() {
        return mMcc;
    }

    @Override
    public Integer getMnc() {
        return mMnc;
    }

    @Override
    public Integer getNetworkTimeZone() {
        return mTimeZone;
    }
}
