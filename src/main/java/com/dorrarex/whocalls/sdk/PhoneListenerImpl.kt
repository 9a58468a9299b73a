/*
 * Turns telephony and call-screening callbacks into PopupEvent values on one PublishSubject, which
 * observeCallEvents exposes. Ringing and outgoing callbacks emit only when the screening path is
 * not in charge. The screened callbacks register call details with CallScreeningInteractor and
 * then emit. endCall and reportBlockResult decide whether a call counts as blocked and record
 * analytics. The phone and contact managers are read from SdkWrapper on first use.
 */
package com.dorrarex.whocalls.sdk

import android.telecom.Call
import com.dorrarex.whocalls.CallLogItem
import com.dorrarex.whocalls.CallStateListener
import com.dorrarex.whocalls.CallType
import com.dorrarex.whocalls.PhoneBookInfoStatus
import com.dorrarex.whocalls.core.platform.Platform
import com.dorrarex.whocalls.core.platform.time.TimeProvider
import com.dorrarex.whocalls.feature.analytics.Analytics
import com.dorrarex.whocalls.feature.calllog.CallStatus
import com.dorrarex.whocalls.feature.callscreening.data.CallDetailsWrapper
import com.dorrarex.whocalls.feature.callscreening.domain.CallScreeningInteractor
import com.dorrarex.whocalls.feature.callscreening.domain.PhoneNumberExtractor
import com.dorrarex.whocalls.feature.popup.data.CallDataSource
import com.dorrarex.whocalls.feature.popup.data.CallsCompletedEvent
import com.dorrarex.whocalls.feature.popup.data.OffhookEvent
import com.dorrarex.whocalls.feature.popup.data.OutgoingCallCompletedEvent
import com.dorrarex.whocalls.feature.popup.data.OutgoingCallEvent
import com.dorrarex.whocalls.feature.popup.data.PopupEvent
import com.dorrarex.whocalls.feature.popup.data.Ringing
import com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.data.IncomingCallCategoryToBlock
import com.dorrarex.whocalls.managers.ContactManager
import com.dorrarex.whocalls.managers.PhoneManager
import com.dorrarex.whocalls.services.CallObserver2
import io.reactivex.Observable
import unnamed.CallDirection
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class PhoneListenerImpl(
    private val sdkWrapper: SdkWrapper,
    private val platform: Platform,
    private val analytics: Analytics,
    private val callScreeningInteractor: CallScreeningInteractor,
    private val callInfoProvider: PhoneNumberExtractor,
    private val timeProvider: TimeProvider
) : CallStateListener,
    CallDataSource,
    ForegroundServiceCallbacks {

    init {
        Timber.tag("Popup").i("PhoneListenerImpl $this")
    }

    /**
     * A PublishSubject does not replay, so observers see only events emitted after they subscribe.
     */
    private val popupEvents = PublishSubject.create<PopupEvent>()

    /**
     * Resolved on first access rather than at construction, so building this object does not touch
     * the SdkWrapper managers.
     */
    private val phoneManagerLazy: Lazy<PhoneManager> =
        lazy { sdkWrapper.phoneManager }

    private val contactManagerLazy: Lazy<ContactManager> =
        lazy { sdkWrapper.contactManager }

    /**
     * True when the contact lookup reports phone book info as Loaded; a null number is passed
     * straight to getContact.
     */
    private fun isContactInPhoneBook(phoneNumber: String?): Boolean {
        return contactManager.getContact(phoneNumber)
            .phoneBookInfo
            .status == PhoneBookInfoStatus.Loaded
    }

    private val contactManager: ContactManager
        get() = contactManagerLazy.value

    private val phoneManager: PhoneManager
        get() = phoneManagerLazy.value

    override fun onRinging(handsetIsUp: Boolean, phoneNumber: String?, slotId: Int) {
        Timber.tag("Popup").i("onRinging %s %s %s", handsetIsUp, phoneNumber, slotId)
        // Emits when screening is unavailable or not held, or when the caller is in the phone
        // book. Otherwise nothing is sent here, and onIncomingCallScreened emits Ringing instead.
        // A null number becomes an empty string.
        if (!platform.isCallScreeningAvailable() || !platform.isCallScreeningHeld() || isContactInPhoneBook(phoneNumber)) {
            popupEvents.onNext(Ringing(phoneNumber.orEmpty(), handsetIsUp, slotId))
        }
    }

    override fun onIdle(handsetIsUp: Boolean, hasActiveCalls: Boolean, slotId: Int) {
        Timber.tag("Popup").i("onIdle %s %s %d", handsetIsUp, hasActiveCalls, slotId)
    }

    override fun onOutgoingCall(handsetIsUp: Boolean, phoneNumber: String?) {
        Timber.tag("Popup").i("onOutgoingCall %s %s", handsetIsUp, phoneNumber)
        // Same gate as onRinging; on the screening path, onOutgoingCallScreened emits the
        // OutgoingCallEvent.
        if (!platform.isCallScreeningAvailable() || !platform.isCallScreeningHeld() || isContactInPhoneBook(phoneNumber)) {
            popupEvents.onNext(OutgoingCallEvent(phoneNumber.orEmpty(), handsetIsUp))
        }
    }

    override fun endCall(phoneNumber: String, direction: CallDirection, category: IncomingCallCategoryToBlock?) {
        Timber.tag("Popup").i("end call")
        // A call the interactor blocks is reported as an OffhookEvent with the default slot, and
        // analytics counts only incoming blocks. Other calls go to reportBlockResult.
        if (callScreeningInteractor.shouldBlockCall(phoneNumber, direction)) {
            if (direction == CallDirection.INCOMING) {
                analytics.purchaseEvents.onIncomingCallBlocked(category?.toAnalyticsCategory())
            }
            popupEvents.onNext(OffhookEvent(phoneNumber))
        } else {
            reportBlockResult(direction, category)
        }
    }

    override fun onCallsCompleted(items: Array<CallLogItem>) {
        // Only the last log item drives the event; an empty array makes last() throw
        // NoSuchElementException.
        val item = items.last()

        val onCallCompleted: PopupEvent =
            if (item.callType == CallType.Outgoing) handleOutgoingCall(item)
            else handleIncomingCall(item)

        Timber.tag("Popup").i("onCallsCompleted %s", onCallCompleted)

        popupEvents.onNext(onCallCompleted)
    }

    /**
     * Phone availability and activity are read when the call completes; only this incoming variant
     * carries the call type.
     */
    private fun handleIncomingCall(item: CallLogItem) =
        CallsCompletedEvent(
            number = item.phoneNumber,
            phoneAvailable = phoneManager.isPhoneAvailable(),
            phoneActive = phoneManager.isPhoneActive(),
            callStatus = CallStatus.fromCallType(item.callType),
            callTime = item.time,
            type = item.callType
        )

    private fun handleOutgoingCall(item: CallLogItem) =
        OutgoingCallCompletedEvent(
            number = item.phoneNumber,
            phoneAvailable = phoneManager.isPhoneAvailable(),
            phoneActive = phoneManager.isPhoneActive(),
            callStatus = CallStatus.fromCallType(item.callType),
            callTime = item.time,
        )

    override fun onOffhook(phoneNumber: String?, slotId: Int) {
        Timber.tag("Popup").i("onOffhook %s %s", phoneNumber, slotId)
        popupEvents.onNext(OffhookEvent(phoneNumber.orEmpty(), slotId))
    }

    override fun startCall(phoneNumber: String, direction: CallDirection) {
        Timber.tag("Popup").i("PhoneListenerImpl allow call")
        callScreeningInteractor.reportCall(phoneNumber, direction)
    }

    /**
     * The number is extracted from the platform details and stamped with the current time. The
     * details are registered with the interactor before Ringing is emitted with handsetIsUp true.
     */
    override fun onIncomingCallScreened(details: Call.Details, callObserver: CallObserver2) {
        val callDetails = CallDetailsWrapper(
            number = callInfoProvider.extractPhoneNumber(details),
            details = details,
            callObserver = callObserver,
            callScreeningedTime = timeProvider.getCurrentTime()
        )

        callScreeningInteractor.setScreeningListener(callDetails)
        popupEvents.onNext(Ringing(callDetails.phoneNumber, true))
    }

    override fun observeCallEvents(): Observable<PopupEvent> = popupEvents

    override fun onOutgoingCallScreened(details: Call.Details, callObserver: CallObserver2) {
        val callDetails = CallDetailsWrapper(
            number = callInfoProvider.extractPhoneNumber(details),
            details = details,
            callObserver = callObserver,
            callScreeningedTime = timeProvider.getCurrentTime()
        )

        callScreeningInteractor.setScreeningListener(callDetails)
        popupEvents.onNext(OutgoingCallEvent(callDetails.phoneNumber, true))

        Timber.tag("Popup").i("handleOutgoingCall %s %s", true, callDetails.phoneNumber)
    }

    /**
     * Records analytics for a call that shouldBlockCall rejected, unless one of the early returns
     * applies.
     */
    private fun reportBlockResult(direction: CallDirection, category: IncomingCallCategoryToBlock?) {
        val phoneActive = phoneManager.isPhoneActive()
        val phoneAvailable = phoneManager.isPhoneAvailable()

        val requestedSystemBlock =
            !platform.isCallBlockingSupported() && phoneAvailable && direction != CallDirection.OUTGOING

        // && binds before ||, so this returns for an incoming call while the phone is inactive, or
        // when system blocking is requested. Example: blocking unsupported, phone available and an
        // incoming call make requestedSystemBlock true, so nothing is tracked.
        if (!phoneActive && direction == CallDirection.INCOMING || requestedSystemBlock) return

        // isPhoneEnabled is taken as the block result. On failure, onCallBlockFailed is tracked
        // instead of a blocked call.
        val success = phoneManager.isPhoneEnabled()

        Timber.tag("Popup").i("blocked with result: $success")
        if (success) {
            if (direction == CallDirection.INCOMING) {
                analytics.purchaseEvents.onIncomingCallBlocked(category?.toAnalyticsCategory())
            }
        } else {
            Timber.tag("Popup").i("block (without call screening) failed")
            analytics.onCallBlockFailed()
        }
    }
}
