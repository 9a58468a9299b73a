package com.dorrarex.whocalls.feature.license.discount.data;

import io.reactivex.Observable;

import kotlin.Unit;

/**
 * Holds the current discount code, publishes changes to it, and exposes remote config text along
 * with a stream of its updates.
 */
public interface DiscountRepository {

    Observable<String> observeDiscountCode();

    String getDiscountCode();

    String getRemoteDiscountText();

    Observable<Unit> observeRemoteUpdates();


    void setDiscountCode(String code);

}
