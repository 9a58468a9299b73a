/*
 * Immutable value object holding the SSID, BSSID, verdict and cloud state of one Wi-Fi check; each
 * getter returns the reference passed to the constructor.
 */
package com.norsavia.wifi.impl;

import com.norsavia.wifi.CloudState;
import com.norsavia.wifi.Verdict;
import com.norsavia.wifi.WifiCheckResult;

public class WifiCheckResultImpl implements WifiCheckResult {
    private final String mSsid;
    private final String mBssid;
    private final Verdict mVerdict;
    private final CloudState mCloudState;

    /**
     * No argument is checked, so a null passed in comes back as null from its getter.
     */
    public WifiCheckResultImpl(final String ssid, final String bssid, final Verdict verdict, final CloudState cloudState) {
        mSsid = ssid;
        mBssid = bssid;
        mVerdict = verdict;
        mCloudState = cloudState;
    }

    @Override
    public String getBssid() {
        return mBssid;
    }

    @Override
    public CloudState getCloudState() {
        return mCloudState;
    }

    @Override
    public String getSsid() {
        return mSsid;
    }

    @Override
    public Verdict getVerdict() {
        return mVerdict;
    }
}
