package com.dorrarex.whocalls.feature.license.repository;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.b;
import com.android.billingclient.api.d;
import com.android.billingclient.api.f;
import com.android.billingclient.api.i;
import com.android.billingclient.api.j;
import com.dorrarex.whocalls.feature.license.data.BillingLogger;
import com.dorrarex.whocalls.feature.license.data.exceptions.BillingException;
import com.dorrarex.whocalls.feature.license.interfaces.BillingClientWrapper;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.Collections;

import unnamed.Logger;

/**
 * billingClient is assigned only in connect, so every other method requires connect to have run
 * first. Until then the field is null.
 */
public class GoogleBillingDataSource implements BillingClientWrapper {
    private final b.b clientBuilder;
    private final AppCompatActivity activity;

    private b billingClient;

    /**
     * The listener is attached to the builder, so every client built from it later reports
     * purchase updates to it.
     */
    GoogleBillingDataSource(final AppCompatActivity activity, PurchaseUpdatesListener purchaseUpdatesListener) {
        this.activity = activity;

        b.b clientBuilder = b.d(activity);
        clientBuilder.b(purchaseUpdatesListener);
        this.clientBuilder = clientBuilder;
    }

    @Override
    public Observable<f> observePurchases() {
        return Observable.t(emitter -> {
            Logger.tag("GoogleBilling").info("query owened purchases from cache...");
            // Reads cached "subs" purchases. A nonzero result code is logged and completes with no
            // items, not with an error.
            f.a purchaseResult = billingClient.f("subs");

            if (purchaseResult.b() == 0) {
                if (purchaseResult.a() != null && !purchaseResult.a().isEmpty()) {
                    for (f purchase : purchaseResult.a()) {
                        Logger.tag("GoogleBilling").info("this sku is in purchase cache: %s", purchase);
                        emitter.d(purchase);
                    }
                } else {
                    Logger.tag("GoogleBilling").debug("there are no purchases for this account");
                }
                emitter.b();
            } else {
                BillingLogger.logBillingResponse(purchaseResult.b());
                Logger.tag("GoogleBilling").failure("failed to request owned purchases");
                emitter.b();
            }
        });
    }

    @Override
    public int getSubscriptionState(String sku) {
        Logger.tag("GoogleBilling").info("start purchase: %s...", sku);
        d.b flowParamsBuilder = d.p();
        flowParamsBuilder.b(sku);
        flowParamsBuilder.c("subs");
        d flowParams = flowParamsBuilder.a();

        int responseCode = billingClient.c(activity, flowParams);
        BillingLogger.logBillingResponse(responseCode);
        return responseCode;
    }

    @Override
    public Observable<i> observeSkuDetails(String sku) {
        j.b skuDetailsParamsBuilder = j.e();
        skuDetailsParamsBuilder.b(Collections.singletonList(sku));
        skuDetailsParamsBuilder.c("subs");

        // With code 0, a null list counts as empty. A nonzero code fails with BillingException,
        // unlike the two purchase queries, which complete.
        return Observable.t(emitter -> billingClient.g(skuDetailsParamsBuilder.a(), (responseCode, skuDetailsList) -> {
            Logger.tag("GoogleBilling").info("query for sku details...");
            if (responseCode == 0) {
                if (skuDetailsList == null) {
                    skuDetailsList = Collections.emptyList();
                }
                Logger.tag("GoogleBilling").info("sku details received, size: %d", skuDetailsList.size());
                for (i skuDetails : skuDetailsList) {
                    emitter.d(skuDetails);
                }
                emitter.b();
            } else {
                BillingLogger.logBillingResponse(responseCode);
                if (!emitter.isDisposed()) {
                    emitter.a(new BillingException("Failed to fetch license info", responseCode));
                }
            }
        }));
    }

    @Override
    public Observable<f> observePurchaseUpdates() {
        // A failed network query completes with no items, so callers cannot tell it apart from
        // having no purchases.
        return Observable.t(emitter -> billingClient.e("subs", (responseCode, purchases) -> {
            Logger.tag("GoogleBilling").info("query owned purchases from network...");
            if (responseCode == 0) {
                if (purchases != null) {
                    for (f purchase : purchases) {
                        Logger.tag("GoogleBilling").info("this sku is in purchase history: %s", purchase);
                        emitter.d(purchase);
                    }
                }
                emitter.b();
            } else {
                BillingLogger.logBillingResponse(responseCode);
                Logger.tag("GoogleBilling").failure("failed to request owned purchases from network");
                emitter.b();
            }
        }));
    }

    @Override
    public void disconnect() {
        // The null check makes repeated calls harmless. Clearing the field makes the next connect
        // build a new client.
        if (billingClient != null) {
            billingClient.a();
            billingClient = null;
        }
    }

    @Override
    public Completable connect() {
        return Completable.g(emitter -> {
            // A client is built on the first connect and again after disconnect. When
            // billingClient.b() is true, the emitter completes without starting a connection;
            // otherwise BillingConnectionListener completes or fails it.
            if (billingClient == null) {
                billingClient = clientBuilder.a();
            }

            if (billingClient.b()) {
                emitter.b();
            } else {
                Logger.tag("GoogleBilling").info("connectToBillingClient: start connection");
                billingClient.h(new BillingConnectionListener(this, emitter));
            }
        });
    }
}
