/*
 * Probes two telephony conditions. One is whether a call-block attempt is refused for lack of
 * MODIFY_PHONE_STATE. The other is whether the device is currently out of a call.
 */
package com.dorrarex.whocalls.feature.callblockavailability.data

import timber.log.Timber
import android.content.Context
import android.telecom.TelecomManager
import unnamed.CallBlocker

class CallBlockAvailabilityChecker(private val context: Context) {
    /**
     * Performs a real CallBlocker.blockCall as the probe. Success, or any exception other than a
     * SecurityException mentioning MODIFY_PHONE_STATE (checked on the exception and its direct
     * cause only), yields true.
     */
    fun isFakeCallBlockingSupported(): Boolean {
        return try {
            CallBlocker.blockCall(context)
            true
        } catch (e: Exception) {
            Timber.tag("CallBlockAvailability").e(e, "Cached during fake call blocking")
            // Only a missing MODIFY_PHONE_STATE permission makes blocking unavailable
            !(isModifyPhoneStateError(e) || isModifyPhoneStateError(e.cause))
        }
    }

    fun isNotInCall(): Boolean {
        return try {
            val telecomManager =
                (context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager)
            !telecomManager.isInCall
        } catch (se: SecurityException) {
            false
        }
    }

    /**
     * A null argument passes the nullable type check but has no message, so it yields false.
     */
    private fun isModifyPhoneStateError(e: Throwable?) =
        e is SecurityException?
            && true == e?.message?.contains("MODIFY_PHONE_STATE", ignoreCase = true)
}
