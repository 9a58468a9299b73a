package com.dorrarex.whocalls.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import com.dorrarex.who_calls.Device;
import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.dorrarex.whocalls.core.platform.IncomingSpamCallActionSetting;
import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.norsavia.remoting.ShadowFileLocalSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Incoming spam calls and their popup (NOTIFY), begun behind the bases' signature check: a spam number rings, the phone listener hands it to
 * the call service, the cloud answers, and the popup shows the number as spam; set to notify, the call is not ended.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkStartedApplication.class,
        shadows = {ShadowFileLocalSocket.class, Device.ShadowEndingTelecomManager.class})
public class IncomingCallOnSdkTest {
    private static final String SPAM = "+15550100666";

    @Test
    public void ringingSpamNumberShowsAsSpamInThePopup() throws Exception {
        Device.begin();
        SettingsStorage settings = SdkStartedApplication.provided("settingsStorageProvider");
        settings.setSpamCallAction(IncomingSpamCallActionSetting.NOTIFY);
        Device.startService();

        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class))
                .setCallState(TelephonyManager.CALL_STATE_RINGING, SPAM);
        Device.runUntil(() -> Device.popupText().contains("Spam"));

        String popup = Device.popupText();
        assertTrue(popup, popup.startsWith(SPAM + "|United States|Spam|"));
        // notes are offered only after a call
        assertFalse(popup, popup.contains("Add a note"));
        assertEquals(0, Device.ShadowEndingTelecomManager.ended);
    }
}
