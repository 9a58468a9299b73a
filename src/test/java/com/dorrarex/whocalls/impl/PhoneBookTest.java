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
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;

import com.dorrarex.whocalls.Address;
import com.dorrarex.whocalls.CloseableIterator;
import com.dorrarex.whocalls.PhoneBookInfo;
import com.dorrarex.whocalls.PhoneBookInfoStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ContactDao;
import unnamed.DatabaseFactory;
import unnamed.PhoneBookSync;

/**
 * The phone book: a contact's postal address keeps each part in its place (contact card data), and a sync writes
 * each contact's number, name and contact id into the app's contact cache.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneBookTest {
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (uri.equals(StructuredPostal.CONTENT_URI)) {
                MatrixCursor postal = new MatrixCursor(new String[]{StructuredPostal.POSTCODE, StructuredPostal.COUNTRY,
                        StructuredPostal.REGION, StructuredPostal.CITY, StructuredPostal.STREET});
                if ("7".equals(args[0])) {
                    postal.addRow(new Object[]{"0150", "Norway", "Oslo county", "Oslo", "Storgata 1"});
                }
                return postal;
            }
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
    public void phoneBookContactAddressKeepsZipCountryAndStreetApart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);

        try (CloseableIterator<PhoneBookInfo> infos = new PhoneBookManagerImpl(app, null).getPhoneBookInfosFrom(0)) {
            Address[] addresses = infos.next().getAddresses();
            assertEquals(1, addresses.length);
            assertEquals("0150", addresses[0].getZip());
            assertEquals("Norway", addresses[0].getCountry());
            assertEquals("Oslo county", addresses[0].getRegion());
            assertEquals("Oslo", addresses[0].getCity());
            assertEquals("Storgata 1", addresses[0].getStreet());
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

    @Test
    public void contactWithOnlyItsPhoneBookIdStaysLinked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WhoCallsDatabase db = new WhoCallsDatabase(app);
        CallLogSettings listeners = new CallLogSettings();
        ContactDao contacts = new ContactDao(null, app, db, null, null, new PhoneBookManagerImpl(app, listeners), null, listeners);
        ContentValues values = new ContentValues();
        values.put("PhoneBookContactIds", "|7|");
        values.put("E164Number", "+4722334455");
        values.put("RawNumber", "+4722334455");
        contacts.insertContact(values);

        assertEquals(PhoneBookInfoStatus.Loaded, contacts.getPhoneBookInfo("+4722334455").getStatus());
    }
}
