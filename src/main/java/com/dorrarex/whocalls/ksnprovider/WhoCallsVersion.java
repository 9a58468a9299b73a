package com.dorrarex.whocalls.ksnprovider;

import com.dorrarex.components.utils.annotations.NotObfuscated;

/**
 * Held in ClientsCallFilterStatistic.mWhoCallsVersion. Plain mutable fields, not validated.
 */
@NotObfuscated
public class WhoCallsVersion {
    public int mMajorVersion;
    public int mMinorVersion;
    public int mBuildVersion;
    public int mPatchVersion;
}
