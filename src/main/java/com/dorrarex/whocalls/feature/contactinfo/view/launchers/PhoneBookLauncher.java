/*
 * Opens the system contacts app for a phone-book entry. openContact edits the existing contact
 * when the entry carries a contact id, and otherwise opens an insert screen prefilled from the
 * entry. Every intent goes through launch, which passes it to ContextHost.SafeLauncher.startSafely
 * with this host's Context. openContactInfo instead starts ContactInfoActivity for a number.
 */
package com.dorrarex.whocalls.feature.contactinfo.view.launchers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

import com.dorrarex.whocalls.feature.contactinfo.view.ContactInfoActivity;
import com.dorrarex.whocalls.feature.contactinfo.view.ContextHost;

import unnamed.PhoneBookEntry;

public final class PhoneBookLauncher implements ContextHost {

    private final Context context;

    public PhoneBookLauncher(Context context) {
        this.context = context;
    }

    private final void insertContact(PhoneBookEntry contactDetails) {
        Intent insertIntent = new Intent(Intent.ACTION_INSERT);
        // Targets the raw-contacts directory type, so the ACTION_INSERT goes to a contacts app's
        // new-contact form.
        insertIntent.setType(ContactsContract.RawContacts.CONTENT_TYPE);

        // The four extras prefill phone, name, postal address and email, with values taken
        // straight from the entry.
        insertIntent.putExtra(ContactsContract.Intents.Insert.PHONE, contactDetails.getPhoneNumber());
        insertIntent.putExtra(ContactsContract.Intents.Insert.NAME, contactDetails.getName());
        insertIntent.putExtra(ContactsContract.Intents.Insert.POSTAL, contactDetails.getPostalAddress());
        insertIntent.putExtra(ContactsContract.Intents.Insert.EMAIL, contactDetails.getEmail());

        launch(insertIntent);
    }

    private final void editContact(String contactKey) {
        // The contact key is appended as a path segment of the contacts content URI.
        Uri contactLookupUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactKey);

        Intent contactEditIntent = new Intent(Intent.ACTION_EDIT)
                .setDataAndType(contactLookupUri, ContactsContract.RawContacts.CONTENT_ITEM_TYPE)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        launch(contactEditIntent);
    }

    public final void openContact(PhoneBookEntry contactDetails) {
        String key = contactDetails.getContactId();
        // Only null leads to insert; an empty id still takes the edit path.
        if (key != null) {
            editContact(key);
        } else {
            insertContact(contactDetails);
        }
    }

    public void launch(Intent intent) {
        ContextHost.SafeLauncher.startSafely(this, intent);
    }

    public final void openContactInfo(String externalNumber) {
        ContactInfoActivity.Launcher.start(getContext(), externalNumber);
    }

    @Override
    public Context getContext() {
        return context;
    }
}
