package com.dorrarex.whocalls.feature.detectionstatistics.domain;

import io.reactivex.functions.BiFunction;

final class CountsSum<T1, T2, R> implements BiFunction<DetectionStatistics, DetectionStatistics, DetectionStatistics> {
    public static final CountsSum INSTANCE = new CountsSum();

    @Override
    public final DetectionStatistics apply(DetectionStatistics sum, DetectionStatistics b) {
        // Only the three counts are added, each into its own place of the (yellow, spam, fraud)
        // constructor. Example: (1,2,0) + (0,1,3) = (1,3,3).
        return new DetectionStatistics(sum.getYellow() + b.getYellow(), sum.getSpam() + b.getSpam(), sum.getFraud() + b.getFraud());
    }

    CountsSum() {
    }
}
