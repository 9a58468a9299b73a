package com.dorrarex.whocalls.feature.frw.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.role.RoleManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dorrarex.who_calls.Device;
import com.dorrarex.who_calls.MainActivity;
import com.dorrarex.whocalls.core.WhoCallsApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowRoleManager;
import org.robolectric.shadows.ShadowSettings;

import unnamed.ViewIds;

/**
 * A user walks the wizard from the launcher on a fresh install of a phone that offers the call-screening role,
 * allowing what the system asks (permissions, popups over other apps, the role) and skipping the licence offer (the
 * store has no products); the steps with nothing to ask finish themselves. The main screen opens, no reminder to allow
 * popups is left, and from then on the launcher shows the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WhoCallsApplication.class)
public class FirstRunWizardActivityTest {

    @Test
    public void userWalksFromTheLauncherToTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowRoleManager roles = Shadow.extract(app.getSystemService(RoleManager.class));
        roles.addAvailableRole(RoleManager.ROLE_CALL_SCREENING);
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<FirstRunWizardActivity> wizard =
                Robolectric.buildActivity(FirstRunWizardActivity.class, shadowOf(app).getNextStartedActivity()).setup();

        click(wizard.get(), "screen.eula", ViewIds.btn_next);
        click(wizard.get(), "screen.permissions.phone", ViewIds.btn_next);
        allow(wizard.get());
        click(wizard.get(), "screen.permissions.contacts", ViewIds.btn_next);
        allow(wizard.get());
        click(wizard.get(), "screen.permissions.popup", ViewIds.btn_next);
        ShadowSettings.setCanDrawOverlays(true);
        comeBack(wizard);
        click(wizard.get(), "screen.call_screening", ViewIds.btn_next);
        roles.addHeldRole(RoleManager.ROLE_CALL_SCREENING);
        comeBack(wizard);
        click(wizard.get(), "screen.license.activation", ViewIds.btn_skip);

        assertEquals(new ComponentName(app, MainActivity.class), shadowOf(app).getNextStartedActivity().getComponent());
        assertTrue(wizard.get().isFinishing());
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(800));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(main.get().isFinishing());
        // closed here, their screens' view models with them, not in a later test
        main.pause().stop().destroy();
        launcher.pause().stop().destroy();
    }

    /** Taps the button once the step shows it. */
    private static void click(FirstRunWizardActivity wizard, String step, int button) {
        Device.runUntil(() -> {
            Fragment shown = wizard.getSupportFragmentManager().findFragmentByTag(step);
            return shown != null && shown.getView() != null && shown.getView().findViewById(button).isShown();
        });
        View view = wizard.getSupportFragmentManager().findFragmentByTag(step).requireView().findViewById(button);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user comes back from the system's screen, which hands its answer to the app. */
    private static void comeBack(ActivityController<FirstRunWizardActivity> wizard) {
        wizard.pause();
        shadowOf(wizard.get()).receiveResult(shadowOf(wizard.get()).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        wizard.resume();
    }

    /** Allow on the system's permission dialog, its answer delivered as the system delivers it. */
    private static void allow(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[request.requestedPermissions.length]);
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
