package com.dorrarex.whocalls.managers;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.dorrarex.whocalls.Contact;

/**
 * If you want get notified when contact information is ready,
 * use {@link ContactCallback#onContact(Contact)} method.
 */
@Deprecated
@PublicAPI
public interface ContactCallback {
    /**
     * The method is called right after the contact information is received.
     *
     * @param contact requested contact information.
     */
    void onContact(Contact contact);

    /**
     * The method is called when the operation was canceled.
     *
     * @param reason explains why the request was canceled, i.e. canceled by user or time out expired.
     * @see CancellationReason
     */
    void onError(CancellationReason reason);
}
