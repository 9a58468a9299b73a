package com.dorrarex.whocalls.feature.popup.domain

/**
 * The rate-us side of the caller popup: what the popup's like/dislike buttons start, and the
 * bookkeeping of when the popup was shown and dismissed.
 */
interface RateUsPopupInteractor {

    fun showRateUsPopUp()

    fun scheduleDismiss()

    fun sendRatingEvent()

    fun markPopupShown()

    fun onPopupDismissed()

    fun onPopupOpened()

    fun shouldShowRateUs(
        isDrawOverAppsPermitted: Boolean,
        isShownFromIncomingCall: Boolean,
        isShownFromOutgoingCall: Boolean
    ): Boolean

    fun reportPopupDuration(isMarkedPopupShown: Boolean, isActionTaken: Boolean)
}
