package com.dorrarex.whocalls.managers;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.dorrarex.whocalls.CallLogChangeListener;
import com.dorrarex.whocalls.CallLogItem;
import com.dorrarex.whocalls.CloseableIterator;
import com.dorrarex.whocalls.PhoneNumber;

/**
 * {@link CallLogManager} interface provides access to the functionality
 * that supports call history management, and setting the interface for observing changes
 * in the call history.
 */
@PublicAPI
public interface CallLogManager {
    /**
     * Returns an iterator of call entries in the device's call log associated with a
     * specific phone number.
     *
     * @param number phone number.
     * @return iterator of call entries for this number.
     */
    CloseableIterator<CallLogItem> getCallLogsByNumber(PhoneNumber number);

    /**
     * Returns an iterator of call entries in the device's call log associated with a
     * specific phone number.
     *
     * @param number phone number.
     * @return iterator of call entries for this number.
     */
    @Deprecated
    CloseableIterator<CallLogItem> getCallLogsByNumberString(String number);

    /**
     * Returns iterator of all the call entries in the device's call log.
     *
     * @return An iterator of all the call entries in the device's call log.
     */
    CloseableIterator<CallLogItem> getAllCallLogs();

    /**
     * Returns the last call entry in the device's call log.
     *
     * @return the last call entry in the device's call log.
     */
    CallLogItem getLastCallLogItem();

    /**
     * Sets an observer for listening to changes in the call log.
     *
     * @param observer the callback object.
     */
    void setObserver(CallLogChangeListener observer);
}
