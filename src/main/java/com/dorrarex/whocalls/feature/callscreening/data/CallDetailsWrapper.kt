/*
 * Holds one screened call's number, platform details, observer and arrival time, and compares and
 * hashes by the raw number alone, so a set keeps one entry per exact number string.
 */
package com.dorrarex.whocalls.feature.callscreening.data

import android.telecom.Call
import com.dorrarex.whocalls.services.CallObserver2

class CallDetailsWrapper(
    number: String, details: Call.Details,
    callObserver: CallObserver2, callScreeningedTime: Long
) {
    val phoneNumber = number
    val callDetails = details
    val response = callObserver
    val time = callScreeningedTime

    /**
     * All other fields are ignored, so two wrappers with the same raw number but different times
     * or details compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as CallDetailsWrapper

        if (phoneNumber != other.phoneNumber) return false

        return true
    }

    override fun hashCode(): Int {
        return phoneNumber.hashCode()
    }

    override fun toString(): String {
        return "CallDetailsWrapper(phoneNumber=$phoneNumber, callDetails=$callDetails, response=$response, time=$time)"
    }
}
