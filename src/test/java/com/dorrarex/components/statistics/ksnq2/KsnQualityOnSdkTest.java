package com.dorrarex.components.statistics.ksnq2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.os.Looper;

import com.dorrarex.whocalls.core.WhoCallsApplication;
import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.norsavia.remoting.ShadowFileLocalSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.nio.file.Files;

/**
 * KSN quality statistics, begun behind the bases' signature check, on a customization that turns the KSN quality statistics on: the
 * SDK start schedules the quality alarm, and when the alarm goes off the statistics reach the engine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = KsnQualityOnSdkTest.App.class, shadows = ShadowFileLocalSocket.class)
public class KsnQualityOnSdkTest {
    private static final String ACTION = "com.dorrarex.whocalls.ACTION_ALARM_KSN_QUALITY";

    /** The manifest's Application begun behind the check, its customization holding ksn_quality_statistic_enabled. */
    public static class App extends WhoCallsApplication {
        @Override
        public void onCreate() {
            SdkStartedApplication.beginBehindTheCheck();
            SdkStartedApplication.customize("ksn_quality_statistic_enabled", "yes");
            super.onCreate();
        }
    }

    @Test
    public void theQualityAlarmSendsTheStatistics() throws Exception {
        File sent = File.createTempFile("statistics", ".tsv");
        System.setProperty("norsavia.statistics.file", sent.getPath());
        SdkStartedApplication.awaitSdkStart();

        Application app = RuntimeEnvironment.getApplication();
        PendingIntent alarm = null;
        for (ShadowAlarmManager.ScheduledAlarm scheduled : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (ACTION.equals(shadowOf(scheduled.operation).getSavedIntent().getAction())) {
                alarm = scheduled.operation;
            }
        }
        assertEquals("", new String(Files.readAllBytes(sent.toPath())));

        alarm.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ksnq2\n", new String(Files.readAllBytes(sent.toPath())));
    }
}
