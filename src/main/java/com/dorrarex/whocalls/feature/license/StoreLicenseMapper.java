/*
 * Copies a Play Billing Purchase into a StoreLicense tagged GOOGLE_PLAY, with the upgrade flag
 * chosen by the caller.
 */
package com.dorrarex.whocalls.feature.license;

import com.android.billingclient.api.Purchase;
import com.dorrarex.whocalls.feature.license.data.models.Store;
import com.dorrarex.whocalls.feature.license.data.models.StoreLicense;

public final class StoreLicenseMapper {

    public static final StoreLicense toStoreLicense(Purchase p, boolean isUpgrade) {
        // GoogleBillingInteractor passes true for observePurchases and purchase results, and false
        // for observePurchaseUpdates.
        return new StoreLicense(p.getSku(),
                p.getSignature(), p.getOriginalJson(), p.getOrderId(), Store.GOOGLE_PLAY,
                p.isAutoRenewing(), isUpgrade);
    }
}
