package com.norsavia.fingerprint;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * The part of the device fingerprint that may change at any time.
 */
@PublicAPI
public final class FingerprintNotPersistentProperties {
    private final String mLocale;
    private final int mOsVersion;
    private final String mWifiIpAddress;
    private final String mSimSerialNumber;
    private final String mAndroidId;
    private final CellIdentity mCellIdentity;

    public FingerprintNotPersistentProperties(String locale, int osVersion, String wifiIpAddress,
                                              String simSerialNumber, String androidId, CellIdentity cellIdentity) {
        mLocale = locale;
        mOsVersion = osVersion;
        mWifiIpAddress = wifiIpAddress;
        mSimSerialNumber = simSerialNumber;
        mAndroidId = androidId;
        mCellIdentity = cellIdentity;
    }

    public String getLocale() {
        return mLocale;
    }

    public int getOsVersion() {
        return mOsVersion;
    }

    public String getWifiIpAddress() {
        return mWifiIpAddress;
    }

    public String getSimSerialNumber() {
        return mSimSerialNumber;
    }

    public String getAndroidId() {
        return mAndroidId;
    }

    public CellIdentity getCellIdentity() {
        return mCellIdentity;
    }
}
