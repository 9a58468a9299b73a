/*
 * Call status values, with fromCallType mapping the four matching CallType values by name.
 */
package com.dorrarex.whocalls.feature.calllog;

import com.dorrarex.whocalls.CallType;

public enum CallStatus {
    Incoming,
    Missed,
    Outgoing,
    Rejected,
    None,
    Blocked;

    public static CallStatus fromCallType(CallType callType) {
        switch (callType) {
            case Incoming:
                return Incoming;
            case Missed:
                return Missed;
            case Outgoing:
                return Outgoing;
            case Rejected:
                return Rejected;
            // Every other CallType maps to Missed, so None and Blocked are never returned here.
            default:
                return Missed;
        }
    }
}
