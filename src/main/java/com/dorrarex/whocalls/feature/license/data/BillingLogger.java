/*
 * Logs Play Billing results under the "License" tag. Known numeric response codes become readable
 * messages at info, warning or error level, and all the display fields of a SkuDetails are logged
 * on one line.
 */
package com.dorrarex.whocalls.feature.license.data;

import com.android.billingclient.api.SkuDetails;

import timber.log.Timber;

public final class BillingLogger {

    public static void logBillingResponse(int responseCode) {
        // Only 0, 1, 2, 4, 6 and 7 get their own message. Any other value, such as 3, 5, 8 or a
        // negative code, falls to default, where the raw number is logged as a warning.
        switch (responseCode) {
        case 0:
            Timber.tag("License").i("result OK");
            break;
        case 1:
            Timber.tag("License").i("user cancel purchase");
            break;
        case 2:
            Timber.tag("License").w("service unavailable (no internet may be?)");
            break;
        case 4:
            Timber.tag("License").w("requested item not available");
            break;
        case 6:
            Timber.tag("License").e("fatal error during the API action");
            break;
        case 7:
            Timber.tag("License").i("item already owned");
            break;
        default:
            Timber.tag("License").w("Something bad. See explanation in BillingResponse constants: %d", responseCode);
        }
    }

    /**
     * All seven getters are evaluated as varargs before Timber is called, so a null skuDetails
     * throws before anything is logged.
     */
    public static void logSkuDetails(SkuDetails skuDetails) {
        Timber.tag("License").i("SkuDetails ==> sku: %s, price: %s, name: %s, subscription period: %s, "
                        + "trial: %s, intro price: %s, intro period: %s",
                skuDetails.getSku(), skuDetails.getPrice(), skuDetails.getTitle(), skuDetails.getSubscriptionPeriod(), skuDetails.getFreeTrialPeriod(), skuDetails.getIntroductoryPrice(),
                skuDetails.getIntroductoryPricePeriod());
    }
}
