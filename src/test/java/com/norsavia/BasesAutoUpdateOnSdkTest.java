package com.norsavia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;

import com.dorrarex.who_calls.Device;
import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.norsavia.remoting.ShadowFileLocalSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowJobService;

import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.file.Files;

/**
 * Bases auto-update, begun behind the bases' signature check: the SDK start arms the periodic auto-update job, and when the system
 * runs it, the bases are updated from the update source that the customization's auto_update_url points at (a local
 * folder).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkStartedApplication.class, shadows = ShadowFileLocalSocket.class)
public class BasesAutoUpdateOnSdkTest {

    @Test
    public void theAutoUpdateJobUpdatesTheBasesFromTheUpdateSource() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkStartedApplication.awaitSdkStart();
        File source = Files.createTempDirectory("update").toFile();
        byte[] update = "updated client settings".getBytes();
        Files.write(new File(source, "kc_whocalls_m.xms").toPath(), update);
        SdkStartedApplication.customize("auto_update_url", "file://" + source.getPath());

        // armed once the SDK start, after publishing the SDK, has read the phone book
        JobInfo armed = null;
        for (long end = System.currentTimeMillis() + 10_000; armed == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            armed = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(2);
        }
        assertTrue("the auto-update job is armed", armed != null && armed.isPeriodic());

        JobSchedulerService service = Robolectric.buildService(JobSchedulerService.class).create().get();
        service.onStartJob(Device.jobParameters(2));
        ShadowJobService job = shadowOf(service);
        for (long end = System.currentTimeMillis() + 20_000; !job.getIsJobFinished() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        assertTrue(job.getIsJobFinished());
        assertArrayEquals(update, Files.readAllBytes(new File(SdkBase.getPathToBases(), "kc_whocalls_m.xms").toPath()));
    }
}
