// Stand-in for Google Play Billing 1.x (not served here): BillingClientStateListener.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(int responseCode);

    void onBillingServiceDisconnected();
}
