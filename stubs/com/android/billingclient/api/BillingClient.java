// Stand-in for Google Play Billing 1.x (com.android.billingclient:billing, not served here): BillingClient.
// No store runs on this machine: the client connects, owns no purchases, offers no products and sells nothing.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;

public class BillingClient {

    public static final class BillingResponse {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;

        private BillingResponse() {}
    }

    public static final class SkuType {
        public static final String SUBS = "subs";

        private SkuType() {}
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        Builder() {}

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(BillingResponse.OK);
    }

    public void endConnection() {
        ready = false;
    }

    /** Nothing can be bought: the flow is refused and the listener hears of no purchase. */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        int code = ready ? BillingResponse.ITEM_UNAVAILABLE : BillingResponse.SERVICE_UNAVAILABLE;
        listener.onPurchasesUpdated(code, null);
        return code;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(ready ? BillingResponse.OK : BillingResponse.SERVICE_UNAVAILABLE,
                Collections.<Purchase>emptyList());
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        listener.onPurchaseHistoryResponse(ready ? BillingResponse.OK : BillingResponse.SERVICE_UNAVAILABLE,
                Collections.<Purchase>emptyList());
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        listener.onSkuDetailsResponse(ready ? BillingResponse.OK : BillingResponse.SERVICE_UNAVAILABLE,
                Collections.<SkuDetails>emptyList());
    }
}
