package com.dorrarex.whocalls.impl.callfilterstatistic;

import com.dorrarex.whocalls.callfilterstatistics.WhoCallsVersion;

/**
 * Immutable app version sent with a call-filter statistic.
 */
public class WhoCallsVersionImpl implements WhoCallsVersion {
    private final int mMajor;
    private final int mMinor;
    private final int mPatch;
    private final int mBuild;

    public WhoCallsVersionImpl(int major, int minor, int patch, int build) {
        mMajor = major;
        mMinor = minor;
        mPatch = patch;
        mBuild = build;
    }

    @Override
    public int getMajorVersion() {
        return mMajor;
    }

    @Override
    public int getMinorVersion() {
        return mMinor;
    }

    @Override
    public int getPatchVersion() {
        return mPatch;
    }

    @Override
    public int getBuildVersion() {
        return mBuild;
    }
}
