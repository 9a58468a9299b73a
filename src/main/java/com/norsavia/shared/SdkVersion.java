package com.norsavia.shared;

/**
 * A four-part SDK version, e.g. 5.11.0.53.
 */
public final class SdkVersion {

    private final int[] mParts;

    public SdkVersion(int major, int minor, int build, int revision) {
        mParts = new int[]{major, minor, build, revision};
    }

    public boolean isAtLeast(int major, int minor, int build, int revision) {
        int[] other = {major, minor, build, revision};
        for (int i = 0; i < mParts.length; i++) {
            if (mParts[i] != other[i]) {
                return mParts[i] > other[i];
            }
        }
        return true;
    }
}
