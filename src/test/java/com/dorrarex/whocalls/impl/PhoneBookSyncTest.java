package com.dorrarex.whocalls.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ContactDao;
import unnamed.DatabaseFactory;
import unnamed.PhoneBookSync;

/** J1.10: a phone-book sync writes each contact's number, name and contact id into the app's contact cache. */
@RunWith(RobolectricTestRunner.class)
public class PhoneBookSyncTest {
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (!uri.equals(Phone.CONTENT_URI)) {
                return new MatrixCursor(projection != null ? projection : new String[]{"contact_id"});
            }
            MatrixCursor phones = new MatrixCursor(new String[]{Phone.CONTACT_ID, Phone.DATA1, Phone.DISPLAY_NAME,
                    Phone.PHOTO_URI, Phone.CONTACT_LAST_UPDATED_TIMESTAMP});
            phones.addRow(new Object[]{"7", "+4722334455", "Kari", null, 1000L});
            return phones;
        }
    }

    @Test
    public void syncCachesThePhoneBookContact() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        WhoCallsDatabase db = new WhoCallsDatabase(app);
        CallLogSettings listeners = new CallLogSettings();
        PhoneBookManagerImpl phoneBook = new PhoneBookManagerImpl(app, listeners);
        ContactDao contacts = new ContactDao(null, app, db, null, null, phoneBook, null, listeners);
        PreferenceCache preferences = new PreferenceCache(new DatabaseFactory(db));

        new PhoneBookSync(app, contacts, phoneBook, preferences, listeners).execute(db);

        try (Cursor row = db.queryRows(WhoCallsDatabase.TableName.Contact, new String[]{"PhoneBookName", "PhoneBookContactIds"},
                "E164Number = ?", new String[]{"+4722334455"}, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("Kari", row.getString(0));
            assertEquals("|7|", row.getString(1));
        }
        assertTrue(preferences.getLastCachedPhoneBookEntryTimestamp() > 0);
    }
}
