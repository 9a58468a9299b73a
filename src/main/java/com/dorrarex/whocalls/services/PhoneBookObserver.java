/*
 * Watches the contacts provider and refreshes phone-book data in the background on each change. It
 * follows the same single-instance register and unregister pattern as the call-log observer. It is
 * gated on SDK readiness and READ_CONTACTS, and it skips the refresh while WhoCallsFactory is not
 * initialized.
 */
package com.dorrarex.whocalls.services;

import android.Manifest;
import android.content.ContentResolver;
import android.database.ContentObserver;
import android.provider.ContactsContract;

import com.dorrarex.whocalls.WhoCallsFactory;
import com.dorrarex.whocalls.impl.Utils;

final class PhoneBookObserver extends ContentObserver {
    private static final String TAG = PhoneBookObserver.class.getSimpleName();

    /**
     * One shared observer, created on the first register and kept across unregister.
     */
    static private PhoneBookObserver sInstance;

    private PhoneBookObserver() {
        super(null);
    }

    public static void register() {
        if (WhoCallsService.isSdkReady()) {
            if (Utils.checkPermission(Manifest.permission.READ_CONTACTS)) {
                // A second register detaches the existing observer before attaching it again, so
                // it is never registered twice.
                if (sInstance == null) {
                    sInstance = new PhoneBookObserver();
                } else {
                    unregister();
                }

                ContentResolver cr = Utils.getApplicationContext().getContentResolver();
                // Passing true also covers changes to individual contact rows below the contacts
                // URI.
                cr.registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, sInstance);
            }
        }
    }

    public static void unregister() {
        if (sInstance != null) {
            ContentResolver cr = Utils.getApplicationContext().getContentResolver();
            cr.unregisterContentObserver(sInstance);
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        // A change that arrives before initialization is not queued; it is simply ignored.
        if (WhoCallsFactory.isInitialized()) {
            // updatePhoneBookInfo runs on a background task rather than on the thread that
            // delivered the change.
            Utils.runAsync(new Runnable() {
                @Override
                public void run() {
                    WhoCallsFactory.getInstance().getManagers().getContactManager().updatePhoneBookInfo();
                }
            });
        }
    }
}
