package com.dorrarex.whocalls.services;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.CallLog.Calls;
import android.telephony.TelephonyManager;

import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.norsavia.remoting.ShadowFileLocalSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * J1.8 begun behind the bases' signature check: a spam number rings and hangs up, the system writes the missed call to
 * the call log, and the after-call popup shows it as a missed call from spam.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkStartedApplication.class, shadows = ShadowFileLocalSocket.class)
public class AfterCallOnSdkTest {
    @Test
    public void missedSpamCallGetsTheAfterCallPopup() throws Exception {
        CallsOnSdk.begin();
        CallsOnSdk.startService();
        TelephonyManager telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);

        long rang = System.currentTimeMillis();
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, CallsOnSdk.SPAM);
        CallsOnSdk.runUntil(() -> CallsOnSdk.popupText().contains("Spam"));
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, CallsOnSdk.SPAM);
        CallsOnSdk.writeCallLog(CallsOnSdk.SPAM, Calls.MISSED_TYPE, rang);
        CallsOnSdk.runUntil(() -> CallsOnSdk.popupText().contains("Missed call"));

        String popup = CallsOnSdk.popupText();
        assertTrue(popup, popup.startsWith(CallsOnSdk.SPAM + "|United States|Spam|"));
        assertTrue(popup, popup.contains("|Missed call|"));
    }
}
