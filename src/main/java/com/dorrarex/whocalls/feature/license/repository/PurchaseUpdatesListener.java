/*
 * Republishes every purchase update from the billing library as a PurchaseWrapper that holds the
 * purchase list and the response code. A non-zero code is logged and published with an empty list,
 * so subscribers must check the code rather than wait for an error.
 */
package com.dorrarex.whocalls.feature.license.repository;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.dorrarex.whocalls.feature.license.data.BillingLogger;
import com.dorrarex.whocalls.feature.license.data.models.PurchaseWrapper;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

import timber.log.Timber;
import io.reactivex.subjects.PublishSubject;

public class PurchaseUpdatesListener implements PurchasesUpdatedListener {
    /**
     * A PublishSubject replays nothing, so a subscriber only receives updates that arrive after it
     * subscribes; the subject never completes or errors.
     */
    private final PublishSubject<PurchaseWrapper> subject = PublishSubject.create();

    PurchaseUpdatesListener() {}

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        if (responseCode == 0) {
            if (purchases == null) {
                purchases = Collections.emptyList();
            }
            Timber.tag("GoogleBilling").d("onPurchasesUpdated. purchases size = %d", purchases.size());
            subject.onNext(new PurchaseWrapper(purchases, responseCode));
        } else {
            BillingLogger.logBillingResponse(responseCode);
            subject.onNext(new PurchaseWrapper(Collections.emptyList(), responseCode));
        }
    }

    public Observable<PurchaseWrapper> purchases() {
        return subject;
    }
}
