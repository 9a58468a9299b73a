package com.dorrarex.whocalls.feature.frw.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.os.Looper;

import com.dorrarex.who_calls.Device;
import com.dorrarex.who_calls.MainActivity;
import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.norsavia.remoting.ShadowFileLocalSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.ViewIds;

/**
 * A fresh install prompts for the EULA (notification 900); once the wizard's Next accepts
 * it, the prompt is gone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkStartedApplication.class, shadows = ShadowFileLocalSocket.class)
public class EulaPromptGoneOnSdkTest {
    @Test
    public void acceptingTheEulaRemovesItsPrompt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        SdkStartedApplication.awaitSdkStart();
        Device.runUntil(() -> shadowOf(notifications).getNotification(900) != null);
        assertNotNull(shadowOf(notifications).getNotification(900));

        Robolectric.buildActivity(MainActivity.class).setup();
        FirstRunWizardActivity wizard =
                Robolectric.buildActivity(FirstRunWizardActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Device.runUntil(() -> wizard.getSupportFragmentManager().findFragmentByTag("screen.eula") != null);
        wizard.getSupportFragmentManager().findFragmentByTag("screen.eula").requireView().findViewById(ViewIds.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(notifications).getNotification(900));
    }
}
