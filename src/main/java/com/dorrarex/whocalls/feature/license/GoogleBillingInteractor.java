package com.dorrarex.whocalls.feature.license;

import android.annotation.SuppressLint;

import com.android.billingclient.api.f;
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

import unnamed.Logger3;

/**
 * StoreConnector backed by Google Play billing. Licenses it produces are always tagged GOOGLE_PLAY
 * through StoreLicenseMapper.
 */
public class GoogleBillingInteractor implements StoreConnector {

    private final BillingClientWrapper billingClient;
    private final PurchaseUpdatesListener purchaseRepository;

    GoogleBillingInteractor(BillingClientWrapper billingClient, PurchaseUpdatesListener purchaseRepository) {
        this.billingClient = billingClient;
        this.purchaseRepository = purchaseRepository;
    }

    @Override
    public Single<Set<StoreLicense>> queryLicenses() {
        // Entries from purchase updates are mapped with isUpgrade false. Entries from the
        // purchases source are mapped with isUpgrade true.
        Single<List<StoreLicense>> purchasesSingle = billingClient.observePurchaseUpdates()
                .Z(it -> StoreLicenseMapper.toStoreLicense(it, false))
                .H0();

        Single<List<StoreLicense>> upgradedSingle = billingClient.observePurchases()
                .Z(it -> StoreLicenseMapper.toStoreLicense(it, true))
                .H0();

        // Merge rule: each purchase is replaced by the upgraded entry with the same SKU when one
        // exists. Upgraded entries with no matching purchase are dropped. Example: purchases a,b
        // and upgraded b,c give a (plain) and b (upgraded). c is left out. The HashSet also folds
        // equal licenses into one.
        return billingClient.connect().e(purchasesSingle.T(upgradedSingle, (purchases, upgraded) -> {
            Set<StoreLicense> result = new HashSet<>();
            for (StoreLicense p : purchases) {
                // j is -1 when no upgraded entry shares this purchase's SKU.
                int j = CollectionsKt.B(upgraded, it -> p.getSku().equals(it.getSku()));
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
        int result = billingClient.getSubscriptionState(sku);
        Logger3.tag("GoogleBilling").debug("purchase flow lunched:");
        BillingLogger.logBillingResponse(result);
        // 0 is the billing OK response code
        if (result == 0) {
            // Purchase updates are only subscribed to after an OK start result. Any other code
            // maps straight to an error without waiting on updates.
            return purchaseRepository.purchases().Q(purchase -> handlePurchaseResult(purchase, sku))
                    .B(it -> Logger3.tag("GoogleBilling").debug("purchase result: %s", it))
                    .K().l(it -> Logger3.tag("GoogleBilling").debug("purchase completed: %s", it))
                    .j(it -> Logger3.tag("GoogleBilling").error(it, "purchase error"));
        } else {
            return toPurchaseError(result);
        }
    }

    @SuppressLint("SwitchIntDef")
    private Single<StoreLicense> toPurchaseError(int purchaseResult) {
        // Codes that are not listed all become a PlayPurchaseException carrying the raw code.
        switch (purchaseResult) {
            case 0: // OK
                // handlePurchaseResult reaches this case when the result is 0 but no purchase
                // matches the requested SKU.
                return Single.error(new IllegalStateException("should not be here"));
            case 1: // user cancelled
                return Single.error(new StorePurchaseCancelledException());
            case 7: // item already owned
                // Already-owned uses the same exception type as other failures. Only the message
                // differs, and the code is kept for callers.
                return Single.error(new PlayPurchaseException("google license already owned", purchaseResult));
            default:
                return Single.error(new PlayPurchaseException("google license wasn't purchased", purchaseResult));
        }
    }

    @Override
    public Single<Boolean> checkAvailability() {
        // This calls connect() itself, like queryLicenses. queryStoreLicense and queryLicenseInfo
        // do not, so they rely on an earlier connection.
        return billingClient.connect().e(billingClient.observePurchases()
                .z0(billingClient.observePurchaseUpdates())
                .Y());
    }

    @Override
    public String getProductId() {
        return "kl8559nvamg";
    }

    @Override
    public Single<PriceData> queryLicenseInfo(String productId) {
        return billingClient.observeSkuDetails(productId)
                .B(BillingLogger::logSkuDetails)
                .I(sd -> productId.equals(sd.g()))
                .Z(sd -> new PriceData(sd.e(), sd.f(), sd.a(), sd.b(), sd.c(), sd.d()))
                .z0(Observable.error(new PlaySkuDetailsException(productId, "failed to fetch sku details"))).q0();
    }

    @Override
    public Store getStore() {
        return Store.GOOGLE_PLAY;
    }

    /**
     * Only a 0 result can succeed. The first purchase whose SKU matches is returned as an upgrade.
     * Any other result, or a 0 with no match, goes through toPurchaseError.
     */
    Single<StoreLicense> handlePurchaseResult(PurchaseWrapper purchaseWrapper, String sku) {
        if (purchaseWrapper.result == 0) {
            for (f purchase : purchaseWrapper.purchases) {
                if (sku.equals(purchase.e())) {
                    Logger3.tag("GoogleBilling").debug("purchased: %s", purchase.b());
                    return Single.just(StoreLicenseMapper.toStoreLicense(purchase, true));
                }
            }
        }

        return toPurchaseError(purchaseWrapper.result);
    }

    @Override
    public String getStoreKey() {
        return "kl8559nvafg";
    }

    @Override
    public void release() {
        // After this, queryLicenses or checkAvailability must run connect() again before the other
        // queries can work.
        billingClient.disconnect();
    }
}
