package com.dorrarex.whocalls.feature.settings.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.dorrarex.whocalls.core.platform.navigation.ScreenName;
import com.dorrarex.whocalls.feature.explanation.view.PermissionExplanationFragment;
import com.dorrarex.whocalls.feature.sms.settings.SmsAntiPhishingSettingsFragment;
import com.norsavia.remoting.ShadowFileLocalSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import unnamed.ViewIds;

/**
 * SMS anti-phishing with premium: from the SMS anti-phishing settings the user asks for the SMS permission and denies it for good,
 * so the SMS permission explanation shows; back from the system settings with SMS allowed, the explanation finishes
 * itself as the fragments resume, and the SMS anti-phishing settings show again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkStartedApplication.class, shadows = ShadowFileLocalSocket.class)
public class SmsExplanationResumeOnSdkTest {

    @Test
    public void smsAllowedFromTheExplanationReturnsToTheSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkStartedApplication.awaitSdkStart();
        SdkStartedApplication.finishWizard();
        SdkStartedApplication.beginBehindTheLicenceCheck();
        Intent intent = new Intent(app, SettingsActivity.class).putExtra("KEY_SETTINGS_SCREEN", ScreenName.SmsAntiPhishingSettings);
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        screen.get().findViewById(ViewIds.settings_sms_anti_phishing_attention_banner).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.get().findViewById(ViewIds.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the system's dialog closes with SMS denied, not to be asked again
        Intent asked = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        String[] names = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] denied = new int[names.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        screen.pause();
        shadowOf(screen.get()).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, denied));
        screen.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.get().getSupportFragmentManager().findFragmentById(ViewIds.content) instanceof PermissionExplanationFragment);

        // the app's system settings, where the user allows SMS, close and the app's screen resumes
        screen.get().findViewById(ViewIds.btn_settings).performClick();
        shadowOf(app).grantPermissions(names);
        screen.pause().stop();
        screen.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.get().getSupportFragmentManager().findFragmentById(ViewIds.content) instanceof SmsAntiPhishingSettingsFragment);
        assertFalse(screen.get().isFinishing());
    }
}
