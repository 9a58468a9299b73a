package com.dorrarex.whocalls.feature.license.data;

import com.android.billingclient.api.SkuDetails;

import unnamed.Logger;

public final class BillingLogger {

    /**
     * The cases follow the Play Billing response codes. Codes 3, 5, 8 and negative values fall
     * through to default.
     */
    public static void logBillingResponse(int responseCode) {
        switch (responseCode) {
        case 0:
            Logger.a("License").j("result OK");
            break;
        case 1:
            Logger.a("License").j("user cancel purchase");
            break;
        case 2:
            Logger.a("License").p("service unavailable (no internet may be?)");
            break;
        case 4:
            Logger.a("License").p("requested item not available");
            break;
        case 6:
            Logger.a("License").d("fatal error during the API action");
            break;
        case 7:
            Logger.a("License").j("item already owned");
            break;
        default:
            Logger.a("License").p("Something bad. See explanation in BillingResponse constants: %d", responseCode);
        }
    }

    /**
     * The seven getters fill the seven placeholders in order, so changing the order of either one
     * mislabels the log.
     */
    public static void logSkuDetails(SkuDetails skuDetails) {
        Logger.a("License").j("SkuDetails ==> sku: %s, price: %s, name: %s, subscription period: %s, "
                        + "trial: %s, intro price: %s, intro period: %s",
                skuDetails.g(), skuDetails.e(), skuDetails.i(), skuDetails.h(), skuDetails.a(), skuDetails.b(),
                skuDetails.d());
    }
}
