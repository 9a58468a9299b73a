/*
 * Adapts the shared license screen model: the init block seeds the inherited LiveData fields,
 * purchase and help actions go to the injected router, and the disabled-purchase path throws.
 */
package com.dorrarex.whocalls.feature.license.customization

import com.dorrarex.whocalls.android.R
import com.dorrarex.whocalls.core.resources.ResourceManager
import com.dorrarex.whocalls.feature.license.LicenseViewModel
import com.dorrarex.whocalls.feature.license.interfaces.LicenseRouter
import javax.inject.Inject

class MtsLicenseViewModel @Inject constructor(
        resourceManager: ResourceManager,
        private val purchaseRouter: LicenseRouter
) : LicenseViewModel(purchaseRouter) {
    private val purchaseEnabled = true;

    init {
        errorData.value = null
        boolData.value = false;
        stringData.value = resourceManager[R.string.mts_license_purchase_buy_btn_text]
        // Restore visibility is read from the router once, at construction; later router changes
        // do not reach restoreVisible.
        restoreVisible.value = purchaseRouter.isRestoreVisible()
    }

    override fun isPurchaseEnabled(): Boolean {
        return purchaseEnabled
    }

    override fun openPurchaseFlow() {
        purchaseRouter.openPurchase()
    }

    /**
     * Any call ends in IllegalStateException from notImplemented, since that function never
     * returns normally.
     */
    override fun onDisabledAction() {
        notImplemented();
    }


    override fun openHelp() {
        purchaseRouter.openHelp()
    }

    fun notImplemented(): Nothing =
            throw IllegalStateException("The method not implemented for mts feature")
}
