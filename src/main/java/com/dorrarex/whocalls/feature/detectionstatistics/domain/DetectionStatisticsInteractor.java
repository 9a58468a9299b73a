/*
 * Contract for loading detection statistics, reading the interval and recording when they were
 * shown.
 */
package com.dorrarex.whocalls.feature.detectionstatistics.domain;

import io.reactivex.Maybe;

public interface DetectionStatisticsInteractor {
    Maybe<DetectionStatistics> observeResults();

    int getIntervalDays();

    void updateLastDisplayTime();
}
