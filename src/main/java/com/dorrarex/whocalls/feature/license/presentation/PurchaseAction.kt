/*
 * Purchase-related events; ShowPurchaseError extends ErrorEvent directly, so it matches ErrorEvent
 * checks rather than PurchaseAction ones.
 */
package com.dorrarex.whocalls.feature.license.presentation

import com.dorrarex.whocalls.feature.license.data.models.PurchaseInfo

sealed class PurchaseAction : LicenseEvent() {
    data class ShowLicensePurchased(
        val purchaseInfo: PurchaseInfo?,
        val selectedPeriod: SelectedPeriod?
    ) : PurchaseAction()

    /**
     * Only the throwable is kept, passed up to ErrorEvent; purchaseInfo and selectedPeriod are
     * plain constructor parameters and are not stored.
     */
    class ShowPurchaseError(
        throwable: Throwable?,
        purchaseInfo: PurchaseInfo?,
        selectedPeriod: SelectedPeriod?
    ) : LicenseEvent.ErrorEvent(throwable)

    data class SelectPeriodAction(val period: SelectedPeriod) : PurchaseAction()
    object Idle : PurchaseAction()
}
