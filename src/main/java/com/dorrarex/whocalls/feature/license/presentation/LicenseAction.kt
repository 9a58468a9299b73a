/*
 * Actions for the license screen, dispatched to the store to drive the purchase flow;
 * ShowErrorDialog carries an optional cause.
 */
package com.dorrarex.whocalls.feature.license.presentation

sealed class LicenseAction: LicenseEvent() {
    object ScreenCreated : LicenseAction()
    object ConfirmationRequested: LicenseAction()
    object PurchaseClicked: LicenseAction()
    object RestoreClicked: LicenseAction()
    object LoadingFinished: LicenseAction()
    object LoadingStarted: LicenseAction()
    data class ShowErrorDialog(val throwable: Throwable?): LicenseAction()
}
