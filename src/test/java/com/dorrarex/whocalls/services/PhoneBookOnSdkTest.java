package com.dorrarex.whocalls.services;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.TelephonyManager;

import com.dorrarex.who_calls.Device;
import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.dorrarex.whocalls.core.platform.PopupSetting;
import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.norsavia.remoting.ShadowFileLocalSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * J1.10 begun behind the bases' signature check: a number of the phone book rings and the popup shows the contact's
 * name; the contact renamed, the phone book's change is followed and the next call shows the new name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneBookOnSdkTest.App.class, shadows = ShadowFileLocalSocket.class)
public class PhoneBookOnSdkTest {
    private static final String NUMBER = "+15550100123";

    /** The phone holds the contact, and the app may read the phone book, before the app starts. */
    public static class App extends SdkStartedApplication {
        @Override
        public void onCreate() {
            Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
            ContentValues contact = new ContentValues();
            contact.put(Phone.CONTACT_ID, "7");
            contact.put(Phone.NUMBER, NUMBER);
            contact.put(Phone.DISPLAY_NAME, "Kari");
            getContentResolver().insert(Phone.CONTENT_URI, contact);
            shadowOf(this).grantPermissions(Manifest.permission.READ_CONTACTS);
            super.onCreate();
        }
    }

    /** The phone book: its phone rows as the app queries them (Phone.CONTENT_URI); the other lists empty. */
    public static class Contacts extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE phones (contact_id TEXT, data1 TEXT, display_name TEXT, photo_uri TEXT,"
                    + " contact_last_updated_timestamp INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (!uri.equals(Phone.CONTENT_URI)) {
                return new MatrixCursor(projection != null ? projection : new String[]{"contact_id"});
            }
            return db.query("phones", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            values.put(Phone.CONTACT_LAST_UPDATED_TIMESTAMP, System.currentTimeMillis());
            db.insert("phones", null, values);
            getContext().getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
            return uri;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            values.put(Phone.CONTACT_LAST_UPDATED_TIMESTAMP, System.currentTimeMillis());
            int rows = db.update("phones", values, selection, args);
            getContext().getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
            return rows;
        }

        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public String getType(Uri uri) { return null; }
    }

    @Test
    public void theContactsNameShowsInThePopupAndFollowsItsChange() throws Exception {
        Device.begin();
        SdkStartedApplication.<SettingsStorage>provided("settingsStorageProvider").setIncomingCallInfoSetting(PopupSetting.ShowAlways);
        Device.startService();
        TelephonyManager telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);

        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, NUMBER);
        Device.runUntil(() -> Device.popupText().contains("Kari"));
        assertTrue(Device.popupText(), Device.popupText().startsWith("K|Kari|"));
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, NUMBER);

        ContentValues renamed = new ContentValues();
        renamed.put(Phone.DISPLAY_NAME, "Kari Nordmann");
        RuntimeEnvironment.getApplication().getContentResolver().update(Phone.CONTENT_URI, renamed, "contact_id = ?", new String[]{"7"});
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, NUMBER);
        Device.runUntil(() -> Device.popupText().contains("Kari Nordmann"));
        assertTrue(Device.popupText(), Device.popupText().startsWith("KN|Kari Nordmann|"));
    }
}
