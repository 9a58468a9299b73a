/*
 * Picks the license screen ViewModel by vendor.
 */
package com.dorrarex.whocalls.feature.license.di;

import androidx.lifecycle.ViewModel;

import com.dorrarex.whocalls.core.platform.CustomizationConfig;
import com.dorrarex.whocalls.feature.license.presentation.InAppLicenseViewModel;
import com.dorrarex.whocalls.feature.license.presentation.MtsLicenseViewModel;

import kotlin.NoWhenBranchMatchedException;

public final class PurchaseProviderModule {

    /**
     * case MTS returns mtsLicenseViewModel, the other listed case returns inAppViewModel, and any
     * other vendor value throws NoWhenBranchMatchedException. A null vendor makes the switch
     * itself throw NullPointerException. Both view models are passed in, so both exist before the
     * switch.
     */
    public ViewModel provideLicenseViewModel(CustomizationConfig customizationConfig,
                                             InAppLicenseViewModel inAppViewModel,
                                             MtsLicenseViewModel mtsLicenseViewModel) {
        switch (customizationConfig.getVendor()) {
            case MTS:
                return mtsLicenseViewModel;
            case KASPERSKYLAB:
                return inAppViewModel;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
