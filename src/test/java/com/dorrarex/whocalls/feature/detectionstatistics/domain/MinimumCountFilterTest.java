package com.dorrarex.whocalls.feature.detectionstatistics.domain;

import org.junit.Test;

import io.reactivex.Maybe;
import io.reactivex.Observable;

/** Counts are summed per category over the call log; the dialog is offered from ten calls on. */
public class MinimumCountFilterTest {

    @Test
    public void sumsEachCategoryAndDropsTotalsBelowTen() {
        Observable.just(new DetectionStatistics(4, 3, 0), new DetectionStatistics(1, 0, 2), new DetectionStatistics(0, 0, 1))
                .reduce(new DetectionStatistics(0, 0, 0), CountsSum.INSTANCE)
                .flatMapMaybe(MinimumCountFilter.INSTANCE)
                .test().assertValue(new DetectionStatistics(5, 3, 3));
        Maybe.just(new DetectionStatistics(4, 3, 2)).flatMap(MinimumCountFilter.INSTANCE).test().assertNoValues().assertComplete();
    }
}
