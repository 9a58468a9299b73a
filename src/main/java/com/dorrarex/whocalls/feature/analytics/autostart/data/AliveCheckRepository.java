package com.dorrarex.whocalls.feature.analytics.autostart.data;

/**
 * Keeps the time of the last alive check.
 */
public interface AliveCheckRepository {
    boolean isEnabled();

    long getLastCheckTime();

    void setLastCheckTime(long timestamp);
}
