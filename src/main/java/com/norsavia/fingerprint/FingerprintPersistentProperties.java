package com.norsavia.fingerprint;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * The part of the device fingerprint that stays the same across restarts, and its hash.
 */
@PublicAPI
public final class FingerprintPersistentProperties {
    private final String mImei;
    private final String mWifiMac;
    private final String mModel;
    private final int mScreenSizeDp;
    private final int mScreenSizePx;
    private final String mHash;

    public FingerprintPersistentProperties(String imei, String wifiMac, String model, int screenSizeDp,
                                           int screenSizePx, String hash) {
        mImei = imei;
        mWifiMac = wifiMac;
        mModel = model;
        mScreenSizeDp = screenSizeDp;
        mScreenSizePx = screenSizePx;
        mHash = hash;
    }

    public String getImei() {
        return mImei;
    }

    public String getWifiMac() {
        return mWifiMac;
    }

    public String getModel() {
        return mModel;
    }

    public int getScreenSizeDp() {
        return mScreenSizeDp;
    }

    public int getScreenSizePx() {
        return mScreenSizePx;
    }

    public String getHash() {
        return mHash;
    }
}
