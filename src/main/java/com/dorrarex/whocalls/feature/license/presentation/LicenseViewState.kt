package com.dorrarex.whocalls.feature.license.presentation

import com.dorrarex.whocalls.feature.license.data.models.PurchaseInfo

/**
 * This class represents the state of the license screen. It is observed by views and determines
 * what should be displayed on the screen at the moment.
 */
sealed class LicenseViewState {

    /**
     * State for displaying that the loading is in progress.
     */
    object LoadingState : LicenseViewState()

    /**
     * State for displaying that the error has happened.
     *
     * [exception] An exception that holds information about what error has happened.
     * [canSkip] If the screen can be skipped.
     */
    data class ErrorState(
        val exception: Throwable?,
        val canSkip: Boolean
    ) : LicenseViewState()

    /**
     * State for displaying In-App Purchase info (monthly and yearly price).
     *
     * [monthlyInfo] - product details which determine info about subscription for the month.
     * [yearlyInfo] - product details which determine info about subscription for the year.
     * [yearlyDiscountInfo] - product details of the discounted yearly subscription.
     * [selectedPeriod] - the currently selected subscription period.
     * [canSkip] - if the screen can be skipped.
     */
    data class InAppPurchaseState(
        val monthlyInfo: PurchaseInfo,
        val yearlyInfo: PurchaseInfo,
        val yearlyDiscountInfo: PurchaseInfo?,
        val selectedPeriod: SelectedPeriod,
        val canSkip: Boolean
    ) : LicenseViewState()

    /**
     * State for custom purchase which determines how the license purchase screen should look
     * to the user.
     *
     * [activationCodeAvailable] - if activation code input is available.
     * [canSkip] - if the screen can be skipped.
     * [buttonTextResource] - resource of the button text.
     */
    data class CustomPurchaseState(
        val activationCodeAvailable: Boolean,
        val canSkip: Boolean,
        val buttonTextResource: Int
    ) : LicenseViewState()
}
