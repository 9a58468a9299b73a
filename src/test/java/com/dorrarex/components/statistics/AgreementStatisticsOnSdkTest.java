package com.dorrarex.components.statistics;

import static org.junit.Assert.assertEquals;

import android.app.job.JobScheduler;

import com.dorrarex.who_calls.Device;
import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.norsavia.JobSchedulerService;
import com.norsavia.remoting.ShadowFileLocalSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Agreement statistics, begun behind the bases' signature check. The app's own start turns the agreement statistics on: an acceptance
 * fact the agreement store holds when the app starts reaches the engine, and the SDK's agreement job (id 3), when the
 * system runs it, sends it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AgreementStatisticsOnSdkTest.App.class, shadows = ShadowFileLocalSocket.class)
public class AgreementStatisticsOnSdkTest {
    /** The app begun behind the check, its agreement store holding an accepted EULA; the engine's statistics to a file. */
    public static class App extends SdkStartedApplication {
        static {
            try {
                System.setProperty("norsavia.statistics.file", File.createTempFile("statistics", ".tsv").getPath());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void onCreate() {
            Device.recordAcceptance(this, "EULA", "1", true, 1700000000000L);
            super.onCreate();
        }
    }

    @Test
    public void anAcceptanceFactIsSentAndSentAgainByTheAgreementJob() throws Exception {
        File sent = new File(System.getProperty("norsavia.statistics.file"));
        SdkStartedApplication.awaitSdkStart();
        JobScheduler jobs = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
        String once = "agreement\tEULA\t1\t1\t1700000000000\nagreements sent\t1\n";
        awaitText(sent, once);

        // the next send is planned as job 3 once the sent record is stored
        for (long end = System.currentTimeMillis() + 10_000; jobs.getPendingJob(JobSchedulerService.JOB_ID_AGREEMENT_MANAGER) == null
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        Robolectric.buildService(JobSchedulerService.class).create().get().onStartJob(
                Device.jobParameters(jobs.getPendingJob(JobSchedulerService.JOB_ID_AGREEMENT_MANAGER).getId()));
        awaitText(sent, once + once);
    }

    private static void awaitText(File file, String text) throws Exception {
        for (long end = System.currentTimeMillis() + 10_000; !read(file).equals(text) && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        assertEquals(text, read(file));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }
}
