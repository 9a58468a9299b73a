package com.dorrarex.whocalls.feature.popup.domain;

import static org.junit.Assert.assertEquals;

import android.telephony.TelephonyManager;

import com.dorrarex.who_calls.Device;
import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.dorrarex.whocalls.core.platform.IncomingSpamCallActionSetting;
import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.data.IncomingCallCategoryToBlock;
import com.dorrarex.whocalls.feature.spam.LocalSpamRepository;
import com.dorrarex.whocalls.feature.spam.data.SpamListItemNumber;
import com.norsavia.remoting.ShadowFileLocalSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.EnumSet;

/**
 * A free user's "Block by category" is kept and ends a call from a number of the user's own spam list; a
 * premium category (collectors) stays behind the licence check and its number rings on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkStartedApplication.class,
        shadows = {ShadowFileLocalSocket.class, Device.ShadowEndingTelecomManager.class})
public class FreeBlockMySpamOnSdkTest {
    private static final String COLLECTOR = "+15550100666";
    private static final String MY_SPAM = "+12025550177";

    @Test
    public void aFreeUsersSpamListNumberIsEndedACollectorIsNot() throws Exception {
        Device.begin();
        SettingsStorage settings = SdkStartedApplication.provided("settingsStorageProvider");
        settings.setSpamCallAction(IncomingSpamCallActionSetting.BLOCK_CATEGORIES);
        settings.setBlockedCategories(EnumSet.of(IncomingCallCategoryToBlock.MY_SPAM, IncomingCallCategoryToBlock.COLLECTORS));
        LocalSpamRepository spamList = SdkStartedApplication.provided("localSpamRepositoryProvider");
        spamList.removeNumber(new SpamListItemNumber(MY_SPAM, null, Collections.emptyList(), true)); // the add form's call
        Device.runUntil(() -> spamList.containsNumber(MY_SPAM).blockingGet());
        Device.startService();

        Device.callState(TelephonyManager.CALL_STATE_RINGING, COLLECTOR);
        long end = System.currentTimeMillis() + 3_000;
        Device.runUntil(() -> System.currentTimeMillis() > end);
        assertEquals(0, Device.ShadowEndingTelecomManager.ended);
        Device.callState(TelephonyManager.CALL_STATE_IDLE, COLLECTOR);
        Device.callState(TelephonyManager.CALL_STATE_RINGING, MY_SPAM);
        Device.runUntil(() -> Device.ShadowEndingTelecomManager.ended > 0);
        assertEquals(1, Device.ShadowEndingTelecomManager.ended);
    }
}
