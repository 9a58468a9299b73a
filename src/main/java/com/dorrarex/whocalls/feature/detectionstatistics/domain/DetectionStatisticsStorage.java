/*
 * Persists the last display time and supplies the display interval in days.
 */
package com.dorrarex.whocalls.feature.detectionstatistics.domain;

public interface DetectionStatisticsStorage {

    long getLastDisplayTime();

    long getIntervalDays();

    void setLastDisplayTime(long value);
}
