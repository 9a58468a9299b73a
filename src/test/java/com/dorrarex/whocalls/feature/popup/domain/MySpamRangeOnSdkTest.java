package com.dorrarex.whocalls.feature.popup.domain;

import static org.junit.Assert.assertEquals;

import android.telephony.TelephonyManager;

import com.dorrarex.who_calls.Device;
import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.dorrarex.whocalls.feature.spam.LocalSpamRepository;
import com.dorrarex.whocalls.feature.spam.data.SpamListItemInterval;
import com.norsavia.remoting.ShadowFileLocalSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * A number within a range of the user's spam list is the user's spam when it rings, as a single listed
 * number is: the default "Block by category" ("My spam list") ends the call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkStartedApplication.class,
        shadows = {ShadowFileLocalSocket.class, Device.ShadowEndingTelecomManager.class})
public class MySpamRangeOnSdkTest {

    @Test
    public void aNumberWithinAListedRangeIsEnded() throws Exception {
        Device.begin();
        LocalSpamRepository spamList = SdkStartedApplication.provided("localSpamRepositoryProvider");
        spamList.updateCheckResult(new SpamListItemInterval("+12025550100", "+12025550199", null, Collections.emptyList())); // the add form's call
        Device.startService();

        Device.callState(TelephonyManager.CALL_STATE_RINGING, "+12025550150");
        Device.runUntil(() -> Device.ShadowEndingTelecomManager.ended > 0);
        assertEquals(1, Device.ShadowEndingTelecomManager.ended);
    }
}
