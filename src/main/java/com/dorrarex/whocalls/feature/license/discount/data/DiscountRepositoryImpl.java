/*
 * Keeps the discount code in a field and mirrors each setDiscountCode value into a PublishSubject,
 * while remote-config reads and update notifications pass straight through to the injected
 * provider. Because the subject is a PublishSubject, subscribers to observeDiscountCode receive
 * only codes set after they subscribe, and the current value has to be read with getDiscountCode.
 */
package com.dorrarex.whocalls.feature.license.discount.data;

import com.dorrarex.whocalls.feature.remote.RemoteConfigDataProvider;

import io.reactivex.Observable;

import kotlin.Unit;

import io.reactivex.subjects.PublishSubject;

public final class DiscountRepositoryImpl implements DiscountRepository {

    private final RemoteConfigDataProvider remoteConfig;
    private String discountCode;
    private final PublishSubject<String> discountSubject;
    /**
     * Refers to the same object as discountSubject and is the side handed out to observers.
     */
    private final PublishSubject<String> discountStream;


    public DiscountRepositoryImpl(RemoteConfigDataProvider remoteConfig) {
        this.remoteConfig = remoteConfig;
        this.discountSubject = PublishSubject.create();
        // Until the first setDiscountCode call, getDiscountCode returns an empty string instead of
        // null.
        this.discountCode = "";
        this.discountStream = discountSubject;
    }

    @Override
    public PublishSubject<String> observeDiscountCode() {
        return discountStream;
    }

    @Override
    public String getDiscountCode() {
        return discountCode;
    }

    @Override
    public String getRemoteDiscountText() {
        return remoteConfig.getConfigJson();
    }

    @Override
    public Observable<Unit> observeRemoteUpdates() {
        return remoteConfig.observeUpdates();
    }

    @Override
    public void setDiscountCode(String code) {
        // The field is written before the emit, so a subscriber that calls getDiscountCode from
        // onNext reads the new code.
        discountCode = code;
        discountSubject.onNext(code);
    }
}
