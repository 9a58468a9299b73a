package com.dorrarex.whocalls.feature.detectionstatistics.domain;

import unnamed.ThrowingBiFunction;

final class CountsSum<T1, T2, R> implements ThrowingBiFunction<DetectionStatistics, DetectionStatistics, DetectionStatistics> {
    public static final CountsSum INSTANCE = new CountsSum();

    @Override
    public final DetectionStatistics apply(DetectionStatistics sum, DetectionStatistics b) {
        // Only the three counts are added, and the result uses the three-argument constructor.
        // Example: (1,2,0) + (0,1,3) = (1,3,3).
        return new DetectionStatistics(sum.getFraud() + b.getFraud(), sum.getSpam() + b.getSpam(), sum.getYellow() + b.getYellow());
    }

    CountsSum() {
    }
}
