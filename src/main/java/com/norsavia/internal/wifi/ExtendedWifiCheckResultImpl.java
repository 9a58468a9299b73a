package com.norsavia.internal.wifi;

import com.norsavia.wifi.CloudState;
import com.norsavia.wifi.Verdict;
import com.norsavia.wifi.impl.WifiCheckResultImpl;

public class ExtendedWifiCheckResultImpl extends WifiCheckResultImpl implements ExtendedWifiCheckResult {
    private final Category mCategory;
    private final Verdict mCloudVerdict;

    public ExtendedWifiCheckResultImpl(final Category category, final String ssid, final String bssid,
                                       final Verdict verdict, final CloudState cloudState, final Verdict cloudVerdict) {
        super(ssid, bssid, verdict, cloudState);
        mCategory = category;
        mCloudVerdict = cloudVerdict;
    }

    @Override
    public Category getCategory() {
        return mCategory;
    }

    public Verdict getCloudVerdict() {
        return mCloudVerdict;
    }
}
