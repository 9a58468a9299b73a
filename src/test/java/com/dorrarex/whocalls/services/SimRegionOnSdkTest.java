package com.dorrarex.whocalls.services;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.dorrarex.who_calls.Device;
import com.dorrarex.whocalls.WhoCallsAccess;
import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.norsavia.remoting.ShadowFileLocalSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * SIM region detection, begun behind the bases' signature check: a German SIM gets ready on its home network, the call service stores
 * the region; with the network's country then unknown, a national number rings and is identified in Germany.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkStartedApplication.class, shadows = ShadowFileLocalSocket.class)
public class SimRegionOnSdkTest {
    @Test
    public void aNationalNumberIsIdentifiedInTheSimsCountry() throws Exception {
        Device.begin();
        Device.startService();
        Application app = RuntimeEnvironment.getApplication();
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);

        shadowOf(telephony).setSimCountryIso("de");
        shadowOf(telephony).setNetworkCountryIso("de");
        app.sendBroadcast(new Intent("android.intent.action.SIM_STATE_CHANGED").putExtra("ss", "READY"));
        Device.runUntil(() -> "DE".equals(WhoCallsAccess.getCallManager().getPreferenceStore().getString("DefaultRegionCode", null)));
        shadowOf(telephony).setNetworkCountryIso("");

        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "030 1234567");
        Device.runUntil(() -> Device.popupText().contains("Germany"));
        assertTrue(Device.popupText(), Device.popupText().startsWith("+49301234567|Germany|"));
    }
}
