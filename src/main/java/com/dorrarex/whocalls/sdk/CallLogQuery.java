package com.dorrarex.whocalls.sdk;

import com.dorrarex.whocalls.CallLogItem;

import io.reactivex.Single;

/**
 * Call log entries query
 */
public interface CallLogQuery {
    /**
     * @param number Phone number to be checked
     * @return Whether the phone number has a call log entry
     */
    Single<Boolean> hasCallLogEntry(String number);

    /**
     * @param number Phone number to get call log entries for
     * @return Call log entries for the phone number
     */
    io.reactivex.Flowable<CallLogItem> observeCallLogItems(String number);
}
