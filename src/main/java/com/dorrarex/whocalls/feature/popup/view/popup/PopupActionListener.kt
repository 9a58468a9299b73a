/*
 * Handles the buttons on the caller popup. The view binds the exposed function references. Each
 * handler logs, hides the popup through hideAction, records one call-statistics entry when a call
 * time is known, then opens a dialer, browser, contacts or spam screen or sends analytics.
 * hideAction must be assigned before any handler runs. The dependencies are dagger Lazy, so each
 * one is created only on the first get() by an action that needs it.
 */
package com.dorrarex.whocalls.feature.popup.view.popup

import timber.log.Timber
import android.content.Context
import com.dorrarex.whocalls.core.platform.notificator.toast.ToastNotificator
import com.dorrarex.whocalls.feature.ads.aggressive.banner.domain.base.AggressiveAdsBannerId
import com.dorrarex.whocalls.feature.analytics.Analytics
import com.dorrarex.whocalls.feature.contactinfo.view.launchers.BrowserLauncher
import com.dorrarex.whocalls.feature.contactinfo.view.launchers.PhoneBookLauncher
import com.dorrarex.whocalls.feature.contactinfo.view.launchers.PhoneLauncher
import com.dorrarex.whocalls.feature.frw.view.FirstRunWizardStandAloneActivity
import com.dorrarex.whocalls.feature.popup.domain.RateUsPopupInteractor
import com.dorrarex.whocalls.feature.popup.view.CallInfoUiModel
import com.dorrarex.whocalls.feature.spam.LocalSpamRepository
import com.dorrarex.whocalls.feature.spam.data.SpamListItemNumber
import com.dorrarex.whocalls.feature.spam.newspamer.view.NewSpamerActivity
import dagger.Lazy
import javax.inject.Inject
import unnamed.CallBlockerSettings
import unnamed.CallType2
import unnamed.LookupStatus
import unnamed.NumberStatus
import unnamed.PromoPlacement
import unnamed.StringIds
import unnamed.ContextUtils

class PopupActionListener @Inject constructor(
    private val context: Context,
    private val phoneLauncher: Lazy<PhoneLauncher>,
    private val phoneBookLauncher: Lazy<PhoneBookLauncher>,
    private val browserLauncher: Lazy<BrowserLauncher>,
    private val toastNotificator: Lazy<ToastNotificator>,
    private val popupRatings: Lazy<RateUsPopupInteractor>,
    private val spamRepository: Lazy<LocalSpamRepository>,
    private val analytics: Analytics,
    private val callStatsRepository: Lazy<CallBlockerSettings>
) {

    /**
     * Set by the popup owner; reading it while unset throws UninitializedPropertyAccessException.
     * The flag is true for the call, search, contact and spam actions, false for like, dislike and
     * ad clicks, and computed for close.
     */
    lateinit var hideAction: (delayRateUs: Boolean) -> Unit

    /**
     * Bound references to the private handlers, which let the view invoke them as plain function
     * values.
     */
    val closeAction = ::onClose
    val likeAction = ::onLike
    val dislikeAction = ::onDislike
    val callAction = ::onCall

    val searchAction = ::onSearch
    val spamAction = ::onSpam
    val notSpamAction = ::onNotSpam

    val addContactAction = ::onAddContact
    val viewContactAction = ::onViewContact

    private fun onClose(callInfo: CallInfoUiModel, byTimeout: Boolean) {
        Timber
            .tag("Popup")
            .d("PopupActionListener onClose")

        // Rate-us is delayed only when the user closes a popup that will show it: byTimeout=false
        // with shouldShowRateUs=true gives true, and a timeout always gives false.
        hideAndUpdateCallFilterStat(!byTimeout && callInfo.shouldShowRateUs, callInfo)

        // Close analytics and rate-us scheduling run only when the call direction's isCalling is
        // false. The known/unknown split follows whether a phone book name exists.
        if (!callInfo.type.isCalling) {
            val closeReason = if (byTimeout) "timeout" else "user"
            if (callInfo.hasPhoneBookEntryName()) {
                analytics.onCallEndCloseKnown(closeReason)
            } else {
                analytics.onCallEndCloseUnknown(closeReason)
            }

            if (callInfo.shouldShowRateUs) {
                popupRatings.get().scheduleDismiss()
            }
        }
    }

    private fun onLike(callInfo: CallInfoUiModel) {
        Timber
            .tag("Popup")
            .d("PopupActionListener onLike")
        // The rating UI is triggered before hiding, and the hide passes false so rate-us is not
        // delayed.
        popupRatings.get().showRateUsPopUp()

        hideAndUpdateCallFilterStat(false, callInfo)
    }

    private fun onDislike(callInfo: CallInfoUiModel) {
        Timber
            .tag("Popup")
            .d("PopupActionListener onDislike")
        popupRatings.get().sendRatingEvent()

        hideAndUpdateCallFilterStat(false, callInfo)
    }

    private fun onCall(callInfo: CallInfoUiModel) {
        Timber
            .tag("Popup")
            .d("PopupActionListener onCall")

        hideAndUpdateCallFilterStat(true, callInfo)

        // For a private number the mapper sets number to "", and that value is passed here as is.
        phoneLauncher.get().call(callInfo.number)
    }

    private fun onSearch(callInfo: CallInfoUiModel) {
        Timber
            .tag("Popup")
            .d("PopupActionListener onSearch")

        hideAndUpdateCallFilterStat(true, callInfo)

        browserLauncher.get().searchInBrowser(callInfo.number)
    }

    private fun onSpam(callInfo: CallInfoUiModel) {
        Timber
            .tag("Popup")
            .d("PopupActionListener onSpam")

        // Hides directly rather than through hideAndUpdateCallFilterStat, so the statistics entry
        // is recorded as SPAM instead of OTHER and each action still writes one entry.
        hideAction(true)

        // No statistics are written when callTime is null. Null lookup and reputation statuses are
        // sent as UNDEFINED.
        callInfo.callTime?.let {
            // Uses the phone book entry's number, which the mapper fills from the displayed number
            // when no entry exists.
            callStatsRepository.get().updateCallStatistics(
                phoneNumber = callInfo.phoneBookEntry.phoneNumber,
                callTime = it,
                callType = CallType2.SPAM,
                noInfoSource = callInfo.callFilterRequestResult ?: LookupStatus.UNDEFINED,
                reputation = callInfo.offlineBasesResponseStatus ?: NumberStatus.UNDEFINED
            )
        }

        NewSpamerActivity.NewSpamerIntents.openNumber(context, callInfo.number)

        if (callInfo.hasPhoneBookEntryName()) {
            analytics.onCallEndKnownSpam()
        } else {
            analytics.onCallEndUnknownSpam()
        }
    }

    private fun onNotSpam(callInfo: CallInfoUiModel) {
        Timber
            .tag("Popup")
            .d("PopupActionListener onNotSpam")

        // Follows the same pattern as onSpam but tags the entry NOT_SPAM. The number is then
        // passed to the local spam repository and a toast is shown.
        hideAction(true)

        callInfo.callTime?.let {
            callStatsRepository.get().updateCallStatistics(
                phoneNumber = callInfo.phoneBookEntry.phoneNumber,
                callTime = it,
                callType = CallType2.NOT_SPAM,
                noInfoSource = callInfo.callFilterRequestResult ?: LookupStatus.UNDEFINED,
                reputation = callInfo.offlineBasesResponseStatus ?: NumberStatus.UNDEFINED
            )
        }

        spamRepository.get().storeNumber(SpamListItemNumber(callInfo.number))
        toastNotificator.get().show(StringIds.popup_action_spame_deleted)
    }

    private fun onAddContact(callInfo: CallInfoUiModel) {
        Timber
            .tag("Popup")
            .d("PopupActionListener onAddContact")

        hideAndUpdateCallFilterStat(true, callInfo)

        phoneBookLauncher.get().openContact(callInfo.phoneBookEntry)
        analytics.onCallEndSaveContact()
    }

    private fun onViewContact(callInfo: CallInfoUiModel) {
        Timber
            .tag("Popup")
            .d("PopupActionListener onViewContact")

        hideAndUpdateCallFilterStat(true, callInfo)

        phoneBookLauncher.get().openContactInfo(callInfo.number)
    }

    /**
     * Shared exit path for most actions: hide first, then log the call as CallType2.OTHER if its
     * time is known.
     */
    private fun hideAndUpdateCallFilterStat(delayRateUs: Boolean, callInfo: CallInfoUiModel) {

        Timber
            .tag("Popup")
            .d("PopupActionListener hideAndUpdateCallFilterStat delayRateUs == $delayRateUs")

        hideAction(delayRateUs)

        callInfo.callTime?.let {
            callStatsRepository.get().updateCallStatistics(
                phoneNumber = callInfo.phoneBookEntry.phoneNumber,
                callTime = it,
                callType = CallType2.OTHER,
                noInfoSource = callInfo.callFilterRequestResult ?: LookupStatus.UNDEFINED,
                reputation = callInfo.offlineBasesResponseStatus ?: NumberStatus.UNDEFINED
            )
        }
    }

    fun reset() {
        // Forwards the popup's dismissal to the rating interactor.
        popupRatings.get().onPopupDismissed()
    }

    fun onAdsClicked(callInfo: CallInfoUiModel) {
        Timber
            .tag("Popup")
            .d("PopupActionListener onAdsClicked")
        // The purchase wizard is launched before the analytics calls and before the popup is
        // hidden.
        ContextUtils.startActivitySafely(context, FirstRunWizardStandAloneActivity.createIntent(context))
        // A null ads info, or any banner other than DISCOUNT, is reported as the generic popup
        // purchase click.
        when (callInfo.aggressiveBannerAdsInfo?.bannerId) {
            AggressiveAdsBannerId.DISCOUNT -> {
                analytics.onInAppPurchaseOpened("YearPromoBanner")
                analytics.onPremiumBannerInAppYearPromoClick(PromoPlacement.POPUP)
            }
            else -> {
                analytics.onInAppPurchaseOpened("Popup")
                analytics.onPremiumBannerPopUpClick()
            }
        }
        hideAndUpdateCallFilterStat(false, callInfo)
    }
}
