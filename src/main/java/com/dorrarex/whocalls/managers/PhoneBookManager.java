package com.dorrarex.whocalls.managers;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.dorrarex.whocalls.CloseableIterator;
import com.dorrarex.whocalls.PhoneBookInfo;

/**
 * The {@link PhoneBookManager} is an interface that provides access to phone book information.
 */
@PublicAPI
public interface PhoneBookManager {

    /**
     * Listener that is notified when phone book records change.
     *
     * @see #addListener(PhoneBookManager.PhoneBookListener)
     */
    interface PhoneBookListener {
        /**
         * Called when a phone book change is detected.
         */
        void onPhoneBookChanged(String number);
    }

    /**
     * Returns {@link CloseableIterator} of
     * phone book information from the specified date.
     *
     * @param timestampFrom from which to retrieve the data.
     * @return iterator of phone book information items.
     */
    CloseableIterator<PhoneBookInfo> getPhoneBookInfosFrom(long timestampFrom);

    /**
     * Returns {@link CloseableIterator} of
     * phone book information filtered by the specified array of contact ids.
     *
     * @param contactIds contacts whose phone book information is to be retrieved.
     * @return iterator of phone book information items.
     */
    CloseableIterator<PhoneBookInfo> getPhoneBookInfosByNumbers(String[] contactIds);

    /**
     * Sets a listener for the callback that will be called when the phone book changes.
     *
     * @param listener to set.
     */
    void addListener(PhoneBookManager.PhoneBookListener listener);

    /**
     * Removes previously set listener for phone book change callback invocations.
     */
    void removeListener(PhoneBookManager.PhoneBookListener listener);
}
