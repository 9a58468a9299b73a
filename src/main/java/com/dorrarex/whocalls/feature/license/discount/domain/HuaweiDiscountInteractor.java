package com.dorrarex.whocalls.feature.license.discount.domain;

import io.reactivex.Observable;

/**
 * Fixed implementation that keeps no state: the code is a constant, reset does nothing, and
 * isDiscountAvailable reports false.
 */
public final class HuaweiDiscountInteractor implements DiscountInteractor {

    private static final String HUAWEI_DISCOUNT = "HMS_KL8559NVAFG";

    @Override
    public Observable<String> observeDiscountCode() {
        // Emits the constant code once, then completes.
        return Observable.just(getDiscountCode());
    }

    @Override
    public String getDiscountCode() {
        return HUAWEI_DISCOUNT;
    }

    @Override
    public void reset() {

    }

    @Override
    public boolean isDiscountAvailable() {
        return false;
    }
}
