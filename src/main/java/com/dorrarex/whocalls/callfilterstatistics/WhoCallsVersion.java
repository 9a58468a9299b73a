package com.dorrarex.whocalls.callfilterstatistics;

public interface WhoCallsVersion {
    int getMajorVersion();

    int getMinorVersion();

    int getPatchVersion();

    int getBuildVersion();
}
