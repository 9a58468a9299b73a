/*
 * Wraps the Android billing client in Rx types. Connecting is a Completable and disconnecting is
 * synchronous. SKU details and purchases arrive as Observables of the billing library's own
 * classes, and the subscription state for a SKU comes back as a plain int.
 */
package com.dorrarex.whocalls.feature.license.interfaces;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface BillingClientWrapper {

    Completable connect();

    void disconnect();

    Observable<com.android.billingclient.api.SkuDetails> observeSkuDetails(String sku);

    int getSubscriptionState(String sku);

    Observable<com.android.billingclient.api.Purchase> observePurchaseUpdates();

    Observable<com.android.billingclient.api.Purchase> observePurchases();
}
