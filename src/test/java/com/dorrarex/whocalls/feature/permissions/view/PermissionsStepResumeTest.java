package com.dorrarex.whocalls.feature.permissions.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrarex.whocalls.core.WhoCallsApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import unnamed.StringIds;
import unnamed.ViewIds;

/**
 * From the permissions screen the user opens the popups step and allows drawing over other apps; back from the
 * system's screen the step finishes itself as the fragments resume, and the permission list shows again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WhoCallsApplication.class)
public class PermissionsStepResumeTest {

    @Test
    public void popupsAllowedFromTheListReturnToTheList() {
        ActivityController<PermissionsActivity> screen = Robolectric.buildActivity(PermissionsActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.get().findViewById(ViewIds.permissions_list);
        String popups = screen.get().getString(StringIds.permissions_item_call_info_title);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (popups.equals(((TextView) row.findViewById(ViewIds.permission_title)).getText().toString())) {
                row.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        screen.get().findViewById(ViewIds.btn_next).performClick();

        // the system's screen over the app's closes with popups allowed, and the app's resumes
        ShadowSettings.setCanDrawOverlays(true);
        screen.pause();
        shadowOf(screen.get()).receiveResult(shadowOf(screen.get()).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        screen.resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.get().getSupportFragmentManager().findFragmentById(ViewIds.content) instanceof PermissionsFragment);
        assertFalse(screen.get().isFinishing());
    }
}
