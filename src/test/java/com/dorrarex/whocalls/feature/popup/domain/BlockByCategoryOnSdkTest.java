package com.dorrarex.whocalls.feature.popup.domain;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import com.dorrarex.who_calls.Device;
import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.dorrarex.whocalls.core.platform.IncomingSpamCallActionSetting;
import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.data.IncomingCallCategoryToBlock;
import com.norsavia.remoting.ShadowFileLocalSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.EnumSet;

/**
 * Blocking by category (BLOCK_CATEGORIES, premium), begun behind the bases' signature check and the licence check: collectors are
 * blocked, a number the cloud files under money collectors rings, and the call is ended (no call screening).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkStartedApplication.class,
        shadows = {ShadowFileLocalSocket.class, Device.ShadowEndingTelecomManager.class})
public class BlockByCategoryOnSdkTest {
    private static final String SPAM = "+15550100666";

    @Test
    public void ringingCollectorIsEnded() throws Exception {
        Device.begin();
        SdkStartedApplication.beginBehindTheLicenceCheck();
        SettingsStorage settings = SdkStartedApplication.provided("settingsStorageProvider");
        settings.setSpamCallAction(IncomingSpamCallActionSetting.BLOCK_CATEGORIES);
        settings.setBlockedCategories(EnumSet.of(IncomingCallCategoryToBlock.COLLECTORS));
        Device.startService();

        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class))
                .setCallState(TelephonyManager.CALL_STATE_RINGING, SPAM);
        Device.runUntil(() -> Device.ShadowEndingTelecomManager.ended > 0);

        assertEquals(1, Device.ShadowEndingTelecomManager.ended);
    }
}
