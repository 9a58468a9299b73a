package com.dorrarex.whocalls.feature.license.repository;

import com.android.billingclient.api.f;
import com.android.billingclient.api.h;
import com.dorrarex.whocalls.feature.license.data.BillingLogger;
import com.dorrarex.whocalls.feature.license.data.models.PurchaseWrapper;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

import unnamed.Logger;
import unnamed.PurchaseSubject;

/**
 * Every callback emits exactly one PurchaseWrapper, failures included. Subscribers must check its
 * response code.
 */
public class PurchaseUpdatesListener implements h {
    private final PurchaseSubject<PurchaseWrapper> subject = PurchaseSubject.create();

    PurchaseUpdatesListener() {}

    @Override
    public void a(int responseCode, List<f> purchases) {
        if (responseCode == 0) {
            // On success a null list becomes empty, so the wrapper never holds null.
            if (purchases == null) {
                purchases = Collections.emptyList();
            }
            Logger.tag("GoogleBilling").debug("onPurchasesUpdated. purchases size = %d", purchases.size());
            subject.onNext(new PurchaseWrapper(purchases, responseCode));
        } else {
            BillingLogger.logBillingResponse(responseCode);
            // A failure is sent as an empty list with its code, not as an error on the subject.
            subject.onNext(new PurchaseWrapper(Collections.emptyList(), responseCode));
        }
    }

    public Observable<PurchaseWrapper> purchases() {
        return subject;
    }
}
