/*
 * Wraps one billing client for subscription products ("subs") and exposes its calls as RxJava
 * sources. connect builds the client lazily from a builder that is kept for the object's lifetime,
 * and disconnect ends the client and drops it. connect must therefore complete before any query or
 * purchase method runs, because those methods use the client field directly. Owned purchases,
 * purchase history and SKU details come back as Observables that emit each item and then complete.
 * The outcome of a launched purchase flow goes to the PurchaseUpdatesListener set on the builder,
 * not through this class.
 */
package com.dorrarex.whocalls.feature.license.repository;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.dorrarex.whocalls.feature.license.data.BillingLogger;
import com.dorrarex.whocalls.feature.license.data.exceptions.BillingException;
import com.dorrarex.whocalls.feature.license.interfaces.BillingClientWrapper;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.Collections;

import timber.log.Timber;

public class GoogleBillingDataSource implements BillingClientWrapper {
    /**
     * Kept so that connect can build a fresh client after disconnect has set billingClient to
     * null.
     */
    private final BillingClient.Builder clientBuilder;
    private final AppCompatActivity activity;

    /**
     * Null before the first connect and again after disconnect; every method other than connect
     * and disconnect reads it without a null check.
     */
    private BillingClient billingClient;

    GoogleBillingDataSource(final AppCompatActivity activity, PurchaseUpdatesListener purchaseUpdatesListener) {
        this.activity = activity;

        BillingClient.Builder clientBuilder = BillingClient.newBuilder(activity);
        clientBuilder.setListener(purchaseUpdatesListener);
        this.clientBuilder = clientBuilder;
    }

    @Override
    public Observable<Purchase> observePurchases() {
        return Observable.create(emitter -> {
            Timber.tag("GoogleBilling").i("query owened purchases from cache...");
            // queryPurchases is a synchronous call, so it runs on whichever thread subscribes.
            Purchase.PurchasesResult purchaseResult = billingClient.queryPurchases("subs");

            if (purchaseResult.getResponseCode() == 0) {
                if (purchaseResult.getPurchasesList() != null && !purchaseResult.getPurchasesList().isEmpty()) {
                    for (Purchase purchase : purchaseResult.getPurchasesList()) {
                        Timber.tag("GoogleBilling").i("this sku is in purchase cache: %s", purchase);
                        emitter.onNext(purchase);
                    }
                } else {
                    Timber.tag("GoogleBilling").d("there are no purchases for this account");
                }
                emitter.onComplete();
            } else {
                BillingLogger.logBillingResponse(purchaseResult.getResponseCode());
                Timber.tag("GoogleBilling").e("failed to request owned purchases");
                // A failed query completes without items, so callers see the same result as for an
                // account with no purchases; only the log tells the two apart.
                emitter.onComplete();
            }
        });
    }

    /**
     * Launches the purchase flow for a subscription SKU and returns the launch response code; the
     * purchase result itself arrives later through PurchaseUpdatesListener.
     */
    @Override
    public int getSubscriptionState(String sku) {
        Timber.tag("GoogleBilling").i("start purchase: %s...", sku);
        BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
        flowParamsBuilder.setSku(sku);
        flowParamsBuilder.setType("subs");
        BillingFlowParams flowParams = flowParamsBuilder.build();

        int responseCode = billingClient.launchBillingFlow(activity, flowParams);
        BillingLogger.logBillingResponse(responseCode);
        return responseCode;
    }

    @Override
    public Observable<SkuDetails> observeSkuDetails(String sku) {
        SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
        skuDetailsParamsBuilder.setSkusList(Collections.singletonList(sku));
        skuDetailsParamsBuilder.setType("subs");

        // Each subscription sends a new asynchronous query and emits from the library's callback.
        // A zero code emits every returned SkuDetails and then completes; any other code fails
        // with a BillingException.
        return Observable.create(emitter -> billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(), (responseCode, skuDetailsList) -> {
            Timber.tag("GoogleBilling").i("query for sku details...");
            if (responseCode == 0) {
                if (skuDetailsList == null) {
                    // A null list on success is treated as empty, so the Observable just
                    // completes.
                    skuDetailsList = Collections.emptyList();
                }
                Timber.tag("GoogleBilling").i("sku details received, size: %d", skuDetailsList.size());
                for (SkuDetails skuDetails : skuDetailsList) {
                    emitter.onNext(skuDetails);
                }
                emitter.onComplete();
            } else {
                BillingLogger.logBillingResponse(responseCode);
                if (!emitter.isDisposed()) {
                    emitter.onError(new BillingException("Failed to fetch license info", responseCode));
                }
            }
        }));
    }

    @Override
    public Observable<Purchase> observePurchaseUpdates() {
        // Unlike observePurchases, this queries the purchase history asynchronously, and a failure
        // is logged and completes empty instead of raising an error.
        return Observable.create(emitter -> billingClient.queryPurchaseHistoryAsync("subs", (responseCode, purchases) -> {
            Timber.tag("GoogleBilling").i("query owned purchases from network...");
            if (responseCode == 0) {
                if (purchases != null) {
                    for (Purchase purchase : purchases) {
                        Timber.tag("GoogleBilling").i("this sku is in purchase history: %s", purchase);
                        emitter.onNext(purchase);
                    }
                }
                emitter.onComplete();
            } else {
                BillingLogger.logBillingResponse(responseCode);
                Timber.tag("GoogleBilling").e("failed to request owned purchases from network");
                emitter.onComplete();
            }
        }));
    }

    @Override
    public void disconnect() {
        if (billingClient != null) {
            billingClient.endConnection();
            // Clearing the field makes the next connect build a new client instead of reusing the
            // one that was ended.
            billingClient = null;
        }
    }

    @Override
    public Completable connect() {
        return Completable.create(emitter -> {
            // A client is built on the first connect and again after disconnect. When
            // billingClient.isReady() is true, the emitter completes without starting a connection;
            // otherwise BillingConnectionListener completes or fails it.
            if (billingClient == null) {
                billingClient = clientBuilder.build();
            }

            if (billingClient.isReady()) {
                emitter.onComplete();
            } else {
                Timber.tag("GoogleBilling").i("connectToBillingClient: start connection");
                billingClient.startConnection(new BillingConnectionListener(this, emitter));
            }
        });
    }
}
