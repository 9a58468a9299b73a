package com.dorrarex.whocalls.services;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.CallLog.Calls;
import android.telephony.TelephonyManager;

import com.dorrarex.who_calls.Device;
import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.norsavia.remoting.ShadowFileLocalSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * After-call popup, begun behind the bases' signature check: a spam number rings and hangs up, the system writes the missed call to
 * the call log, and the after-call popup shows it as a missed call from spam.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkStartedApplication.class, shadows = ShadowFileLocalSocket.class)
public class AfterCallOnSdkTest {
    private static final String SPAM = "+15550100666";

    @Test
    public void missedSpamCallGetsTheAfterCallPopup() throws Exception {
        Device.begin();
        Device.startService();
        TelephonyManager telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);

        long rang = System.currentTimeMillis();
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, SPAM);
        Device.runUntil(() -> Device.popupText().contains("Spam"));
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, SPAM);
        Device.addCall(SPAM, Calls.MISSED_TYPE, rang, 0);
        Device.runUntil(() -> Device.popupText().contains("Missed call"));

        String popup = Device.popupText();
        assertTrue(popup, popup.startsWith(SPAM + "|United States|Spam|"));
        assertTrue(popup, popup.contains("|Missed call|"));
    }
}
