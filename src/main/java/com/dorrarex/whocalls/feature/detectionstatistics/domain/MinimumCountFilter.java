/*
 * Drops statistics whose three counts total fewer than ten.
 */
package com.dorrarex.whocalls.feature.detectionstatistics.domain;

import io.reactivex.functions.Function;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;


final class MinimumCountFilter<T, R> implements Function<DetectionStatistics, MaybeSource<? extends DetectionStatistics>> {
    public static final MinimumCountFilter INSTANCE = new MinimumCountFilter();

    @Override
    public final MaybeSource<? extends DetectionStatistics> apply(DetectionStatistics it) {
        // Example: counts 3, 4 and 2 sum to 9 and give an empty Maybe, while 3, 4 and 3 sum to 10
        // and are passed on.
        return it.getYellow() + it.getSpam() + it.getFraud() < 10 ? Maybe.empty() : Maybe.just(it);
    }

    MinimumCountFilter() {
    }
}
