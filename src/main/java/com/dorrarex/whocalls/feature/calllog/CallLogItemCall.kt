/*
 * Groups a list of calls with a caller name as one call-log entry, passing 18 to CallLogItem2.
 * Equality and hashing use only calls and callerName. A null list hashes to 0, while an empty list
 * is a different, unequal value.
 */
package com.dorrarex.whocalls.feature.calllog

class CallLogItemCall(val calls: List<Call>?, val callerName: String?) : CallLogItem2(18) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallLogItemCall) return false

        if (calls != other.calls) return false
        if (callerName != other.callerName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = calls?.hashCode() ?: 0
        result = 31 * result + (callerName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CallLogItemCall(calls=$calls, callerName=$callerName)"
    }
}
