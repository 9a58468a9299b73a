package com.norsavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;

import com.dorrarex.whocalls.WhoCallsAccess;
import com.dorrarex.who_calls.Device;
import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.dorrarex.whocalls.impl.PreferenceCache;
import com.dorrarex.whocalls.impl.WhoCallsManagerImpl;
import com.norsavia.remoting.ShadowFileLocalSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Constructor;
import java.util.concurrent.TimeUnit;

/**
 * KSN cache refresh, begun behind the bases' signature check: the SDK start arms the daily KSN job; when the system runs it a day
 * after the last refresh, the cached categories are fetched again from the reputation cloud (the native stand-in).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkStartedApplication.class, shadows = ShadowFileLocalSocket.class)
public class KsnCacheRefreshOnSdkTest {

    @Test
    public void theDailyKsnJobRefreshesTheCategories() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkStartedApplication.awaitSdkStart();
        WhoCallsManagerImpl sdk = WhoCallsAccess.getCallManager();
        PreferenceCache cache = sdk.getPreferenceStore();
        // the refresh of the SDK start
        for (long end = System.currentTimeMillis() + 10_000; cache.getLong("LastCacheUpdateTime", 0) == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        JobInfo armed = null;
        for (JobInfo job : ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs()) {
            armed = job.getId() == 5 ? job : armed;
        }
        assertTrue("the KSN job is armed", armed != null && armed.isPeriodic());

        // a day later
        cache.putLong("LastCacheUpdateTime", System.currentTimeMillis() - TimeUnit.HOURS.toMillis(25));
        long due = System.currentTimeMillis();
        Robolectric.buildService(JobSchedulerService.class).create().get().onStartJob(Device.jobParameters(5));

        for (long end = System.currentTimeMillis() + 10_000; cache.getLong("LastCacheUpdateTime", 0) < due && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        assertTrue(cache.getLong("CategoryTimeStamp", 0) >= due);
        assertEquals(0, cache.getInt("CategoryUpdateResult", -1));
        assertEquals("Debt collectors", sdk.getInternalSettings().getEntry(1700000000).getValues().get(2));
    }
}
