package com.dorrarex.whocalls.feature.license.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ViewIds;

/**
 * The "licence activated" screen shows its dialog and reports RESULT_OK once it is closed.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenseActivatedActivityTest {

    @Test
    public void closingTheDialogReturnsOk() {
        LicenseActivatedActivity activity = Robolectric.buildActivity(LicenseActivatedActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LicenseActivatedDialog);
        assertTrue(dialog.isShowing());

        dialog.findViewById(ViewIds.license_activated_dialog_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
