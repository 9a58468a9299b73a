/*
 * Connects the license feature to the Play Billing library through a BillingClientWrapper and a
 * PurchaseUpdatesListener, and exposes the results as RxJava types. queryLicenses and
 * checkAvailability first connect the client and then read its two purchase streams.
 * queryStoreLicense checks a subscription state code. When that code is 0, it waits for the first
 * purchase event from the listener and turns it into a StoreLicense or an error. toPurchaseError
 * maps non-zero billing codes to exceptions and is shared with handlePurchaseResult. release
 * disconnects the client.
 */
package com.dorrarex.whocalls.feature.license;

import android.annotation.SuppressLint;

import com.android.billingclient.api.Purchase;
import com.dorrarex.whocalls.feature.license.data.BillingLogger;
import com.dorrarex.whocalls.feature.license.data.exceptions.PlayPurchaseException;
import com.dorrarex.whocalls.feature.license.data.exceptions.PlaySkuDetailsException;
import com.dorrarex.whocalls.feature.license.data.exceptions.StorePurchaseCancelledException;
import com.dorrarex.whocalls.feature.license.data.models.PriceData;
import com.dorrarex.whocalls.feature.license.data.models.PurchaseWrapper;
import com.dorrarex.whocalls.feature.license.data.models.Store;
import com.dorrarex.whocalls.feature.license.data.models.StoreLicense;
import com.dorrarex.whocalls.feature.license.interfaces.BillingClientWrapper;
import com.dorrarex.whocalls.feature.license.interfaces.StoreConnector;
import com.dorrarex.whocalls.feature.license.repository.PurchaseUpdatesListener;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import timber.log.Timber;

public class GoogleBillingInteractor implements StoreConnector {

    /**
     * Source of purchase, SKU detail and subscription state data. queryLicenses and
     * checkAvailability call connect() before reading its purchase streams.
     */
    private final BillingClientWrapper billingClient;
    /**
     * Delivers purchase result events. queryStoreLicense takes the first one after a successful
     * state check.
     */
    private final PurchaseUpdatesListener purchaseRepository;

    GoogleBillingInteractor(BillingClientWrapper billingClient, PurchaseUpdatesListener purchaseRepository) {
        this.billingClient = billingClient;
        this.purchaseRepository = purchaseRepository;
    }

    @Override
    public Single<Set<StoreLicense>> queryLicenses() {
        // Licenses from observePurchaseUpdates are flagged as not upgraded, while the
        // observePurchases list below is flagged as upgraded.
        Single<List<StoreLicense>> purchasesSingle = billingClient.observePurchaseUpdates()
                .map(it -> StoreLicenseMapper.toStoreLicense(it, false))
                .toList();

        Single<List<StoreLicense>> upgradedSingle = billingClient.observePurchases()
                .map(it -> StoreLicenseMapper.toStoreLicense(it, true))
                .toList();

        // Both lists are collected only after connect() completes. For each license in the first
        // list, a license with the same SKU from the upgraded list replaces it. For example,
        // purchases [a, b] and upgraded [b'] yield {a, b'}. Upgraded entries whose SKU has no
        // match in the first list are not added.
        return billingClient.connect().andThen(purchasesSingle.zipWith(upgradedSingle, (purchases, upgraded) -> {
            Set<StoreLicense> result = new HashSet<>();
            for (StoreLicense p : purchases) {
                // indexOfFirst returns -1 when no SKU matches, and only the first matching
                // upgraded entry is used.
                int j = CollectionsKt.indexOfFirst(upgraded, it -> p.getSku().equals(it.getSku()));
                if (j != -1) {
                    result.add(upgraded.get(j));
                } else {
                    result.add(p);
                }
            }
            return result;
        }));
    }

    @Override
    public Single<StoreLicense> queryStoreLicense(String sku) {
        // The returned code is logged and then decides between waiting on the purchase stream and
        // failing at once.
        int result = billingClient.getSubscriptionState(sku);
        Timber.tag("GoogleBilling").d("purchase flow lunched:");
        BillingLogger.logBillingResponse(result);
        // 0 is the billing OK response code
        if (result == 0) {
            // flatMapSingle turns each purchase event into a license or an error. firstOrError
            // completes with the first license; an error from any event, or a stream that ends
            // empty, fails the Single.
            return purchaseRepository.purchases().flatMapSingle(purchase -> handlePurchaseResult(purchase, sku))
                    .doOnNext(it -> Timber.tag("GoogleBilling").d("purchase result: %s", it))
                    .firstOrError().doOnSuccess(it -> Timber.tag("GoogleBilling").d("purchase completed: %s", it))
                    .doOnError(it -> Timber.tag("GoogleBilling").e(it, "purchase error"));
        } else {
            return toPurchaseError(result);
        }
    }

    @SuppressLint("SwitchIntDef")
    private Single<StoreLicense> toPurchaseError(int purchaseResult) {
        // The result is always a failed Single. Codes other than 0, 1 and 7 keep their numeric
        // value inside the generic PlayPurchaseException.
        switch (purchaseResult) {
            // Reached from handlePurchaseResult when the result is 0 but no purchase has the
            // requested SKU, which yields an IllegalStateException.
            case 0: // OK
                return Single.error(new IllegalStateException("should not be here"));
            case 1: // user cancelled
                return Single.error(new StorePurchaseCancelledException());
            case 7: // item already owned
                return Single.error(new PlayPurchaseException("google license already owned", purchaseResult));
            default:
                return Single.error(new PlayPurchaseException("google license wasn't purchased", purchaseResult));
        }
    }

    @Override
    public Single<Boolean> checkAvailability() {
        // Emits true only when observePurchases and then the fallback observePurchaseUpdates both
        // emit nothing after connecting. Any item from observePurchases means
        // observePurchaseUpdates is not read.
        return billingClient.connect().andThen(billingClient.observePurchases()
                .switchIfEmpty(billingClient.observePurchaseUpdates())
                .isEmpty());
    }

    @Override
    public String getProductId() {
        return "kl8559nvamg";
    }

    @Override
    public Single<PriceData> queryLicenseInfo(String productId) {
        // Unlike the purchase queries, this does not call connect() first. Only details whose SKU
        // equals productId are kept. No match fails with PlaySkuDetailsException, and more than
        // one match makes singleOrError fail.
        return billingClient.observeSkuDetails(productId)
                .doOnNext(BillingLogger::logSkuDetails)
                .filter(sd -> productId.equals(sd.getSku()))
                .map(sd -> new PriceData(sd.getPrice(), sd.getPriceAmountMicros(), sd.getFreeTrialPeriod(), sd.getIntroductoryPrice(), sd.getIntroductoryPriceAmountMicros(), sd.getIntroductoryPricePeriod()))
                .switchIfEmpty(Observable.error(new PlaySkuDetailsException(productId, "failed to fetch sku details"))).singleOrError();
    }

    @Override
    public Store getStore() {
        return Store.GOOGLE_PLAY;
    }

    Single<StoreLicense> handlePurchaseResult(PurchaseWrapper purchaseWrapper, String sku) {
        // A purchase counts only if the result code is 0 and one of its purchases has the
        // requested SKU. The first such purchase becomes a license flagged as upgraded.
        if (purchaseWrapper.result == 0) {
            for (Purchase purchase : purchaseWrapper.purchases) {
                if (sku.equals(purchase.getSku())) {
                    Timber.tag("GoogleBilling").d("purchased: %s", purchase.getOriginalJson());
                    return Single.just(StoreLicenseMapper.toStoreLicense(purchase, true));
                }
            }
        }

        // Otherwise the result code picks the error. For example, code 1 gives
        // StorePurchaseCancelledException.
        return toPurchaseError(purchaseWrapper.result);
    }

    @Override
    public String getStoreKey() {
        return "kl8559nvafg";
    }

    @Override
    public void release() {
        // Ends the connection that connect() opened in the query methods.
        billingClient.disconnect();
    }
}
