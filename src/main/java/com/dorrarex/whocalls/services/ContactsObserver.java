/*
 * Watches the contacts provider and, once the SDK is initialized, has the contact manager reload
 * its phone book data on the given TaskExecutor rather than inside the callback. Like
 * CallLogObserver, it keeps one static instance guarded by a lock on the tag string: register
 * builds the instance on first use or drops its previous registration, and then registers it for
 * contact URIs and their descendants.
 */
package com.dorrarex.whocalls.services;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.provider.ContactsContract;

import com.dorrarex.whocalls.WhoCallsAccess;
import com.dorrarex.whocalls.impl.TaskExecutor;
import com.dorrarex.whocalls.managers.ContactManager;

/**
 * Observer that updates the phone book info of the contact manager when the address book changes.
 */
final class ContactsObserver extends ContentObserver {

    private static final String tag = ContactsObserver.class.getSimpleName();
    private static ContactsObserver instance;

    private final TaskExecutor executor;
    private final ContactManager contactManager;

    private ContactsObserver(ContactManager contactManager, TaskExecutor executor) {
        // No Handler is given, so onChange is not posted to any looper.
        super(null);

        this.contactManager = contactManager;
        this.executor = executor;
    }

    /**
     * Needs the SDK to be ready and READ_CONTACTS to be granted; once an instance exists, the
     * manager and executor passed in later calls are ignored.
     */
    public static void register(Context context, ContactManager contactManager, TaskExecutor executor) {
        if (WhoCallsService.isSdkReady() == false) {
            return;
        }

        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            synchronized (tag) {
                if (instance == null) {
                    instance = new ContactsObserver(contactManager, executor);
                } else {
                    unregister(context);
                }

                context.getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true,
                        instance);
            }
        }
    }

    static void unregister(Context context) {
        synchronized (tag) {
            if (instance != null) {
                context.getContentResolver().unregisterContentObserver(instance);
            }
        }
    }

    /**
     * Changes that arrive before WhoCallsAccess reports initialization are dropped, not queued.
     */
    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if (WhoCallsAccess.isInitialized() == false) {
            return;
        }
        executor.submitTask(new Runnable() {
            @Override
            public void run() {
                if (contactManager != null) {
                    contactManager.updatePhoneBookInfo();
                }
            }
        });
    }
}
