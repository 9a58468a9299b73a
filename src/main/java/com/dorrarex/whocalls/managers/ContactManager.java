package com.dorrarex.whocalls.managers;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.dorrarex.whocalls.CloseableIterator;
import com.dorrarex.whocalls.CloudInfoRequestCase;
import com.dorrarex.whocalls.Contact;
import com.dorrarex.whocalls.ContactListener;
import com.dorrarex.whocalls.PhoneNumber;

import java.util.concurrent.TimeoutException;

/**
 * The {@link ContactManager} interface provides access to contact information.
 */
@Deprecated
@PublicAPI
public interface ContactManager {
    /**
     * Returns {@link Contact} for the specified phone number.
     * <p>
     * If you want to receive information from the cloud, use
     * {@link ContactManager#getContactAsync(PhoneNumber, CloudInfoRequestCase, long, ContactCallback)} and
     * {@link ContactManager#getContactSync(String, CloudInfoRequestCase, long)}.
     *
     * @param phoneNumber phone number which contact is requested.
     * @return contact for the phone number.
     * @see Contact
     */
    @Deprecated
    Contact getContact(PhoneNumber phoneNumber);

    /**
     * String overload of getContact(PhoneNumber) above, deprecated like it. Like that overload, it
     * is not the way to get cloud data: use getContactAsync or getContactSync, which take a
     * request case and a timeout. The sync variant throws TimeoutException when the interval
     * expires. The async variant reports through ContactCallback.onError with a CancellationReason
     * of UserCancelled or Timeout, and returns a Cancelable.
     */
    @Deprecated
    Contact getContact(String phoneNumber);

    /**
     * Asynchronously requests complete contact information from the cloud.
     *
     * @param phoneNumber   phone number which contact is requested.
     * @param requestCase   a reason why the information is requested.
     * @param timeoutMillis time out interval.
     * @param callback      to be notified when the information is ready.
     * @return a {@link Cancelable} object to be able to cancel the request.
     */
    Cancelable getContactAsync(PhoneNumber phoneNumber,
                               CloudInfoRequestCase requestCase,
                               long timeoutMillis,
                               ContactCallback callback
    );

    /**
     * Synchronously receives complete contact information from the cloud.
     *
     * @param phoneNumber   phone number which contact is requested.
     * @param requestCase   a reason why the information is requested.
     * @param timeoutMillis time out interval.
     * @return contact information.
     * @throws TimeoutException when time out interval expires.
     */
    Contact getContactSync(String phoneNumber,
                           CloudInfoRequestCase requestCase,
                           long timeoutMillis)
            throws TimeoutException;

    /**
     * Asynchronously requests complete information from the cloud.
     *
     * @param phoneNumber   phone number which contact is requested.
     * @param requestCase   a reason why the information is requested.
     * @param timeoutMillis time out interval.
     * @param callback      to be notified when the information is ready.
     * @return a {@link Cancelable} object to be able to cancel the request.
     */
    Cancelable getContactAsync(String phoneNumber,
                               CloudInfoRequestCase requestCase,
                               long timeoutMillis,
                               ContactCallback callback);

    /**
     * Updates information about cached contacts.
     */
    void updatePhoneBookInfo();


    /**
     * Starts refreshing the last call information.
     */
    void startRefreshLastCallInfo();

    /**
     * Loads phone book information.
     */
    void loadPhoneBookInfo();

    /**
     * Returns {@link CloseableIterator} of all contacts.
     *
     * @return iterator of contacts.
     */
    CloseableIterator<Contact> getContacts();

    /**
     * Returns {@link CloseableIterator} of contacts,
     * filtered by specified numbers.
     *
     * @return iterator of contacts.
     */
    CloseableIterator<Contact> getContacts(Iterable<String> numbers);

    /**
     * Register a listener to be invoked when contact's info changed.
     *
     * @param contactListener the listener that should be notified.
     * @see ContactListener
     */
    void addListener(ContactListener contactListener);

    /**
     * Unregister the previously registered listener.
     *
     * @param contactListener the listener to unregister.
     * @see ContactListener
     */
    void removeListener(ContactListener contactListener);
}
