package com.dorrarex.whocalls.feature.analytics.userproperty;

import static org.junit.Assert.assertEquals;

import com.dorrarex.whocalls.core.WhoCallsApp;
import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.norsavia.remoting.ShadowFileLocalSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

/**
 * On a fresh install the app's start runs to its end (the user properties last) and nothing
 * reaches Firebase Analytics ("FA"): the EULA is not accepted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkStartedApplication.class, shadows = ShadowFileLocalSocket.class)
public class UserPropertiesBeforeEulaOnSdkTest {
    @Test
    public void nothingReachesFirebaseBeforeTheEula() throws Exception {
        SdkStartedApplication.awaitSdkStart();
        // the app's start thread (WhoCallsApp.onCreate's), to its end
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (Arrays.stream(thread.getStackTrace()).anyMatch(f -> f.getClassName().equals(WhoCallsApp.class.getName()))) {
                thread.join(20_000);
            }
        }
        Thread.sleep(2_000);

        assertEquals(Collections.emptyList(), ShadowLog.getLogsForTag("FA"));
    }
}
