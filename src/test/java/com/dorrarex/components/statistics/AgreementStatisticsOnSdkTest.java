package com.dorrarex.components.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.job.JobScheduler;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.dorrarex.who_calls.Device;
import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.norsavia.JobSchedulerService;
import com.norsavia.internal.AgreementManagerConfigurator;
import com.norsavia.remoting.ShadowFileLocalSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/**
 * J11.5 begun behind the bases' signature check. Neither the app's start nor its EULA acceptance joins the agreement
 * statistics: only the SDK's older start (WhoCallsSdkImpl.init) creates and turns them on. Begun as that start does,
 * an acceptance fact in the agreement store reaches the engine, and the SDK's agreement job (id 3), when the system
 * runs it, sends it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkStartedApplication.class, shadows = ShadowFileLocalSocket.class)
public class AgreementStatisticsOnSdkTest {
    @Test
    public void anAcceptanceFactIsSentAndSentAgainByTheAgreementJob() throws Exception {
        File sent = File.createTempFile("statistics", ".tsv");
        System.setProperty("norsavia.statistics.file", sent.getPath());
        SdkStartedApplication.awaitSdkStart();
        SdkStartedApplication.finishWizard();
        JobScheduler jobs = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
        assertNull(jobs.getPendingJob(JobSchedulerService.JOB_ID_AGREEMENT_MANAGER));
        assertEquals("", read(sent));

        AgreementManagerConfigurator agreements = AgreementManagerConfigurator.getInstance();
        SQLiteDatabase store = SQLiteDatabase.openOrCreateDatabase(agreements.getStorageDir(), null);
        store.execSQL("CREATE TABLE AGRT (ID INTEGER PRIMARY KEY AUTOINCREMENT, AGRT TEXT, VRSN TEXT, ACPT INTEGER,"
                + " FMT INTEGER, LST INTEGER, RC INTEGER)");
        store.setVersion(1);
        ContentValues fact = new ContentValues();
        fact.put("AGRT", "EULA");
        fact.put("VRSN", "1");
        fact.put("ACPT", 1);
        fact.put("FMT", 1700000000000L);
        fact.put("LST", 0);
        fact.put("RC", 0);
        store.insert("AGRT", null, fact);
        store.close();
        agreements.init();
        agreements.getAgreementManager().setEnabled(true);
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
