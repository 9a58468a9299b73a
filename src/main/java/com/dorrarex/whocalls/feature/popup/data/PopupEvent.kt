package com.dorrarex.whocalls.feature.popup.data

import com.dorrarex.whocalls.CallType
import com.dorrarex.whocalls.feature.calllog.CallStatus

/**
 * One call-state change, as PhoneListenerImpl reports it to the popup interactor.
 */
sealed class PopupEvent

/**
 * The handset went off-hook (or a blocked call was ended) on the given SIM slot.
 */
data class OffhookEvent(
  val phoneNumber: String,
  val slotId: Int = 0
) : PopupEvent()

data class OutgoingCallEvent(
  val phoneNumber: String,
  val handsetIsUp: Boolean
) : PopupEvent()

/**
 * An incoming call has ended and reached the call log. phoneAvailable is the off-hook state and
 * phoneActive the ringing state at that moment.
 */
data class CallsCompletedEvent(
  val number: String,
  val phoneAvailable: Boolean,
  val phoneActive: Boolean,
  val callStatus: CallStatus,
  val callTime: Long,
  val type: CallType
) : PopupEvent() {
  val phoneNumber: String get() = number
  val status: CallStatus get() = callStatus
  val isRinging: Boolean get() = phoneActive
  val isHandsetUp: Boolean get() = phoneAvailable
}

data class OutgoingCallCompletedEvent(
  val number: String,
  val phoneAvailable: Boolean,
  val phoneActive: Boolean,
  val callStatus: CallStatus,
  val callTime: Long
) : PopupEvent() {
  val phoneNumber: String get() = number
}
