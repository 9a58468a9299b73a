package com.dorrarex.whocalls.feature.callscreening.data

import android.telecom.Call
import com.dorrarex.whocalls.services.ScreeningResponse

/**
 * Equality and hash use only the raw phoneNumber, so a set holds at most one wrapper per number
 * string, whatever its details, response or time.
 */
class CallDetailsWrapper(
    val phoneNumber: String, val callDetails: Call.Details,
    val response: ScreeningResponse, val time: Long
) {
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
