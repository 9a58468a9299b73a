package com.dorrarex.whocalls.feature.frw.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorrarex.whocalls.core.WhoCallsApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.ViewIds;

/** J6.1: the wizard opens on the EULA step; Next accepts the EULA and moves on to the phone permission step. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WhoCallsApplication.class)
public class FirstRunWizardActivityTest {

    @Test
    public void nextOnTheEulaStepAcceptsItAndOpensPhonePermissions() {
        FirstRunWizardActivity activity = Robolectric.buildActivity(FirstRunWizardActivity.class).setup().get();
        assertFalse(activity.eulaManager.isEulaAccepted());

        activity.findViewById(ViewIds.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.eulaManager.isEulaAccepted());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("screen.permissions.phone"));
    }
}
