/*
 * Binds purchase interfaces: the interactor implementation is exposed as PurchaseRepository, and
 * the screen controller is picked from two routers by an edition flag.
 */
package com.dorrarex.whocalls.feature.license.di;

import com.dorrarex.whocalls.feature.license.PurchaseInteractorImpl;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseScreenController;
import com.dorrarex.whocalls.feature.license.interfaces.PurchaseRepository;

public final class PurchaseModule {

    public PurchaseRepository provideInteractor(PurchaseInteractorImpl purchaseInteractorImpl) {
        return purchaseInteractorImpl;
    }

    /**
     * true selects licenseRouter and false selects frwRouter. Both are passed in, so both exist
     * before the choice is made.
     */
    public LicenseScreenController providePurchaseRouter(LicenseCallbacks frwRouter, LicenseRouter licenseRouter, boolean ruEdition) {
        if (ruEdition) {
            return licenseRouter;
        } else {
            return frwRouter;
        }
    }

}
