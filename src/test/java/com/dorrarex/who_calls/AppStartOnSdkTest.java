package com.dorrarex.who_calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorrarex.whocalls.WhoCallsSdk;
import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.dorrarex.whocalls.services.WhoCallsService;
import com.norsavia.remoting.ShadowFileLocalSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * App and SDK start, begun behind the bases' signature check: the app's start runs the SDK start to its end on the native
 * stand-in, and once the wizard is done the call-monitoring service is started.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkStartedApplication.class, shadows = ShadowFileLocalSocket.class)
public class AppStartOnSdkTest {
    @Test
    public void theSdkStartsAndTheCallServiceRunsAfterTheWizard() throws Exception {
        SdkStartedApplication.awaitSdkStart();
        assertTrue(WhoCallsSdk.isInitialized());

        SdkStartedApplication.finishWizard();
        Intent started = null;
        for (long end = System.currentTimeMillis() + 10_000; started == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            while (started != null && !WhoCallsService.class.getName().equals(started.getComponent().getClassName())) {
                started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            }
        }
        assertEquals(WhoCallsService.class.getName(), started.getComponent().getClassName());
    }
}
