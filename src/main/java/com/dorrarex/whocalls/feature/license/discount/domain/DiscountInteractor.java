package com.dorrarex.whocalls.feature.license.discount.domain;

import io.reactivex.Observable;

/**
 * Domain view of the discount: the current code, a stream of code changes, a reset, and whether a
 * discount may be offered.
 */
public interface DiscountInteractor {

    Observable<String> observeDiscountCode();

    String getDiscountCode();

    void reset();

    boolean isDiscountAvailable();

}
