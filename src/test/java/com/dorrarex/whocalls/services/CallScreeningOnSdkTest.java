package com.dorrarex.whocalls.services;

import static org.junit.Assert.assertTrue;

import android.app.role.RoleManager;
import android.net.Uri;
import android.telecom.Call;
import android.telecom.CallScreeningService.CallResponse;

import com.dorrarex.who_calls.Device;
import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.dorrarex.whocalls.core.platform.IncomingSpamCallActionSetting;
import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.norsavia.remoting.ShadowFileLocalSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.CallDetailsBuilder;
import org.robolectric.shadows.ShadowCallScreeningService;
import org.robolectric.shadows.ShadowRoleManager;

/**
 * Call screening (BLOCK_ALL), begun behind the bases' signature check: the app holds the call-screening role, the system
 * hands it an incoming call from a spam number, the cloud answers, and the call is disallowed and rejected.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CallScreeningOnSdkTest.App.class, shadows = ShadowFileLocalSocket.class)
public class CallScreeningOnSdkTest {
    private static final String SPAM = "+15550100666";

    /** The device's call-screening role is available and given to the app before the app starts. */
    public static class App extends SdkStartedApplication {
        @Override
        public void onCreate() {
            ShadowRoleManager roles = Shadow.extract(getSystemService(RoleManager.class));
            roles.addAvailableRole(RoleManager.ROLE_CALL_SCREENING);
            roles.addHeldRole(RoleManager.ROLE_CALL_SCREENING);
            super.onCreate();
        }
    }

    @Test
    public void screenedSpamCallIsRejected() throws Exception {
        Device.begin();
        SettingsStorage settings = SdkStartedApplication.provided("settingsStorageProvider");
        settings.setSpamCallAction(IncomingSpamCallActionSetting.BLOCK_ALL);

        CallScreeningServiceImpl service = Device.screenCall(SPAM);
        ShadowCallScreeningService screening = Shadow.extract(service);
        Device.runUntil(() -> screening.getLastRespondToCallInput().isPresent());

        CallResponse response = screening.getLastRespondToCallInput().get().getCallResponse();
        assertTrue(response.getDisallowCall());
        assertTrue(response.getRejectCall());
    }
}
