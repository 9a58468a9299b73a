package com.dorrarex.whocalls.feature.frw.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorrarex.who_calls.Device;
import com.dorrarex.whocalls.core.WhoCallsApplication;
import com.dorrarex.whocalls.core.di.SdkStartedApplication;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.ViewIds;

/**
 * The purchase screen opened outside the wizard (Settings, a banner) closes on Skip and on Back, so the
 * user is back where they came from, not on the wizard's first step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WhoCallsApplication.class)
public class LicenseScreenOutsideWizardTest {

    @Test
    public void skipAndBackCloseTheScreen() throws Exception {
        SdkStartedApplication.customizeVendor("MTS");
        FirstRunWizardStandAloneActivity skipped = open();
        Device.runUntil(() -> skipped.findViewById(ViewIds.btn_skip).isShown());
        skipped.findViewById(ViewIds.btn_skip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(skipped.isFinishing());

        FirstRunWizardStandAloneActivity backed = open();
        backed.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(backed.isFinishing());
    }

    private static FirstRunWizardStandAloneActivity open() {
        FirstRunWizardStandAloneActivity screen = Robolectric.buildActivity(FirstRunWizardStandAloneActivity.class,
                FirstRunWizardStandAloneActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }
}
