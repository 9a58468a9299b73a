package com.dorrarex.whocalls.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.CallLog.Calls;
import android.telephony.TelephonyManager;

import com.dorrarex.who_calls.Device;
import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.dorrarex.whocalls.core.platform.BlockingMode;
import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.norsavia.remoting.ShadowFileLocalSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Outgoing call blocking (premium), begun behind the bases' signature check and the licence check: outgoing calls are blocked, the user
 * dials a number the cloud files under fraud, the call is ended (no call screening), and once it is in the call log
 * the popup tells of the blocked call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkStartedApplication.class,
        shadows = {ShadowFileLocalSocket.class, Device.ShadowEndingTelecomManager.class})
public class OutgoingCallOnSdkTest {
    private static final String FRAUD = "+15550100999";

    @Test
    public void callToFraudNumberIsEndedAndToldOf() throws Exception {
        Device.begin();
        SdkStartedApplication.beginBehindTheLicenceCheck();
        SettingsStorage settings = SdkStartedApplication.provided("settingsStorageProvider");
        settings.setOutgoingCallsBlockingAllowed(BlockingMode.BLOCK);
        Device.startService();

        long dialled = System.currentTimeMillis();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL)
                .putExtra(Intent.EXTRA_PHONE_NUMBER, FRAUD));
        Device.runUntil(() -> Device.ShadowEndingTelecomManager.ended > 0);
        assertEquals(1, Device.ShadowEndingTelecomManager.ended);

        // the system reports the ended call's states and logs it
        TelephonyManager telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, FRAUD);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, FRAUD);
        Device.addCall(FRAUD, Calls.OUTGOING_TYPE, dialled, 0);
        Device.runUntil(() -> Device.popupText().contains("Outgoing call to a spam number"));

        String popup = Device.popupText();
        assertTrue(popup, popup.contains("|Outgoing call to a spam number|"));
    }
}
