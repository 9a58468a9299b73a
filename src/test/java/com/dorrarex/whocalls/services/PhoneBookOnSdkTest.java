package com.dorrarex.whocalls.services;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.TelephonyManager;

import com.dorrarex.who_calls.Device;
import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.dorrarex.whocalls.core.platform.PopupSetting;
import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.norsavia.remoting.ShadowFileLocalSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Phone book names, begun behind the bases' signature check: a number of the phone book rings and the popup shows the contact's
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
            Device.installContacts();
            Device.addContact("Kari", NUMBER);
            shadowOf(this).grantPermissions(Manifest.permission.READ_CONTACTS);
            super.onCreate();
        }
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
        RuntimeEnvironment.getApplication().getContentResolver().update(Phone.CONTENT_URI, renamed, Phone.NUMBER + " = ?", new String[]{NUMBER});
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, NUMBER);
        Device.runUntil(() -> Device.popupText().contains("Kari Nordmann"));
        assertTrue(Device.popupText(), Device.popupText().startsWith("KN|Kari Nordmann|"));
    }
}
