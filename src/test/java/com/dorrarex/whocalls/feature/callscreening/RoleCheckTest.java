package com.dorrarex.whocalls.feature.callscreening;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.role.RoleManager;
import android.content.Intent;
import android.os.Looper;

import com.dorrarex.whocalls.core.WhoCallsApplication;
import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.dorrarex.whocalls.core.worker.WorkerService;
import com.dorrarex.whocalls.feature.callscreening.domain.CallScreeningInteractor;
import com.dorrarex.whocalls.feature.permissions.view.PermissionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowRoleManager;

import java.time.Duration;

/**
 * With the call-screening role held the role check is armed; the role taken away, the check runs when its
 * window opens and posts the urgent notification 800, which opens the permissions screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WhoCallsApplication.class)
public class RoleCheckTest {
    @Test
    public void theRoleTakenAwayIsToldWhenTheCheckRuns() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowRoleManager roles = Shadow.extract(app.getSystemService(RoleManager.class));
        roles.addAvailableRole(RoleManager.ROLE_CALL_SCREENING);
        roles.addHeldRole(RoleManager.ROLE_CALL_SCREENING);
        // as the role step does once the role is held
        SdkStartedApplication.<CallScreeningInteractor>provided("callScreeningInteractorProvider").resetScreening();
        roles.removeHeldRole(RoleManager.ROLE_CALL_SCREENING);
        // the shadow forgets a role that nobody holds; the device still offers it
        roles.addAvailableRole(RoleManager.ROLE_CALL_SCREENING);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        Intent check = shadowOf(app).getNextStartedService();
        while (!"core.worker.ACTION_CHECK_CALL_SCREENING_ROLE".equals(check.getStringExtra("tag"))) {
            check = shadowOf(app).getNextStartedService();
        }
        Robolectric.buildService(WorkerService.class, check).create().startCommand(0, 1);

        Notification warning = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(800);
        assertEquals(PermissionsActivity.class.getName(), shadowOf(warning.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
