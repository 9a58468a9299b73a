/*
 * Events of the license screen store, all usable as Action; ShowPurchasesAvailable bundles the
 * monthly and yearly offers with an optional yearly discount and the chosen period.
 */
package com.dorrarex.whocalls.feature.license.presentation

import com.dorrarex.whocalls.feature.license.data.models.PurchaseInfo
import unnamed.Action

sealed class LicenseEvent : Action {
    data class SkipLicense(val activated: Boolean) : LicenseEvent()
    data class ShowPurchasesAvailable(
        val monthlyInfo: PurchaseInfo,
        val yearlyInfo: PurchaseInfo,
        val yearlyDiscount: PurchaseInfo?,
        val selectedPeriod: SelectedPeriod
    ) : LicenseEvent()

    object Loading : LicenseEvent()
    /**
     * Open so that other events, such as ShowPurchaseError, can be matched as errors.
     */
    open class ErrorEvent(val throwable: Throwable?) : LicenseEvent()
    object Cancelled : LicenseEvent()
    object Initialize: LicenseEvent()
    object Purchased: LicenseEvent()
    object Start : LicenseEvent()
}
