package com.dorrarex.whocalls.core.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.dorrarex.whocalls.feature.offlinedb.data.worker.OfflineDbUpdateService;
import com.dorrarex.whocalls.feature.offlinedb.domain.scheduler.OfflineDbTasksScheduler;
import com.dorrarex.whocalls.managers.PhoneNumbersDatabaseManager;
import com.dorrarex.whocalls.sdk.SdkWrapper;
import com.norsavia.remoting.ShadowFileLocalSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.Predicate;

/**
 * Offline database download, begun behind the bases' signature check and the licence check: with premium the app schedules the offline
 * database job; when it is due, the job service runs the update worker, which starts the update service, and the
 * download from the local update source puts the database into the bases and stores the status.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkStartedApplication.class, shadows = ShadowFileLocalSocket.class)
public class OfflineDbDownloadOnSdkTest {

    @Test
    public void theDueJobDownloadsTheOfflineDatabase() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkStartedApplication.awaitSdkStart();
        SdkStartedApplication.finishWizard();
        SdkStartedApplication.beginBehindTheLicenceCheck();
        File source = Files.createTempDirectory("update").toFile();
        // the offline database's storages: number -> "label;category ids", category id -> name
        Files.write(new File(source, "contacts").toPath(), "15550100666\tDebt collector;1,2\n".getBytes());
        Files.write(new File(source, "categories").toPath(), "2\tDebt collectors\n".getBytes());
        SdkStartedApplication.customize("auto_update_url", "file://" + source.getPath());
        // as the app's start schedules it with premium
        SdkStartedApplication.<OfflineDbTasksScheduler>provided("offlineDbTasksSchedulerProvider").scheduleTasks(false);
        // the update service, which the system creates for the worker's bind and start
        ServiceController<OfflineDbUpdateService> update = Robolectric.buildService(OfflineDbUpdateService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OfflineDbUpdateService.class), update.get().onBind(null));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1));
        Robolectric.buildService(WorkerService.class, next(app, WorkerService.class, i -> OfflineDbTasksScheduler.UPDATE_TAG.equals(i.getStringExtra("tag")))).create().startCommand(0, 1);
        update.withIntent(next(app, OfflineDbUpdateService.class, i -> i.getAction() != null)).startCommand(0, 2);

        String status = null;
        for (long end = System.currentTimeMillis() + 30_000; !"UpToDate".equals(status) && System.currentTimeMillis() < end; Thread.sleep(100)) {
            shadowOf(Looper.getMainLooper()).idle();
            status = app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).getString("offline_db_status", null);
        }
        assertEquals("UpToDate", status);
        // the downloaded database is switched on and opened from the bases
        PhoneNumbersDatabaseManager database = SdkStartedApplication.<SdkWrapper>provided("sdkWrapperProvider").getPhoneNumbersDatabaseManager();
        for (long end = System.currentTimeMillis() + 10_000; !database.isEnabled() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        assertTrue(database.isEnabled());
    }

    /** The next start of the service that is wanted (not a bind), as the system would deliver it. */
    private static Intent next(Application app, Class<?> service, Predicate<Intent> wanted) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started;
            while ((started = shadowOf(app).getNextStartedService()) != null) {
                if (service.getName().equals(started.getComponent().getClassName())
                        && wanted.test(started)) {
                    return started;
                }
            }
        }
        throw new AssertionError("not started: " + service.getName());
    }
}
