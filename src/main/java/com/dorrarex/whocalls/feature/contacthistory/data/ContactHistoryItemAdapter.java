/*
 * Converts a call log entry into a contact history item. Time and duration are kept, and the
 * entry's CallType is translated into the CallStatus constant with the same name, so the two enums
 * have to stay aligned.
 */
package com.dorrarex.whocalls.feature.contacthistory.data;

import io.reactivex.functions.Function;
import com.dorrarex.whocalls.CallLogItem;
import com.dorrarex.whocalls.CallType;
import com.dorrarex.whocalls.feature.calllog.CallStatus;

import kotlin.NoWhenBranchMatchedException;

import unnamed.ContactHistoryItem;

public final class ContactHistoryItemAdapter implements Function<CallLogItem, ContactHistoryItem> {

    /**
     * Each of the six CallType constants maps to the CallStatus of the same name. Any value not
     * listed here throws NoWhenBranchMatchedException, and a null callType fails with
     * NullPointerException at the switch.
     */
    private CallStatus toCallStatus(CallType callType) {
        CallStatus callStatus;
        switch (callType) {
            case Incoming:
                callStatus = CallStatus.Incoming;
                break;
            case Outgoing:
                callStatus = CallStatus.Outgoing;
                break;
            case Missed:
                callStatus = CallStatus.Missed;
                break;
            case Rejected:
                callStatus = CallStatus.Rejected;
                break;
            case Blocked:
                callStatus = CallStatus.Blocked;
                break;
            case None:
                callStatus = CallStatus.None;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return callStatus;
    }

    @Override
    public ContactHistoryItem apply(CallLogItem callLogItem) {
        // Time and duration are passed through unchanged; only the call type is translated.
        return new ContactHistoryItem(callLogItem.getTime(), callLogItem.getDuration(), toCallStatus(callLogItem.getCallType()));
    }
}
