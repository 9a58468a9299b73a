/*
 * Runs a background cache refresh when the job scheduler starts job id 5. Work happens only if
 * WhoCallsAccess reports the SDK as initialized. The refresh hands the manager's internal
 * settings, preference store and call filter manager to CacheUpdater.updateIfStale. Every other
 * job id is accepted without doing anything.
 */
package com.dorrarex.whocalls.jobs;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;

import com.dorrarex.whocalls.WhoCallsAccess;
import com.dorrarex.whocalls.impl.Utils;
import com.dorrarex.whocalls.impl.WhoCallsManagerImpl;
import com.dorrarex.whocalls.internals.CacheUpdater;
import com.norsavia.JobSchedulerService;
import com.norsavia.jobs.JobHandler;

import kaspersky.com.annotations.SdkHandler;

/**
 * Injected into JobSchedulerService as a JobHandler. Only job id 5 triggers work, and only after
 * the SDK (WhoCallsSdk, which schedules the job) has been initialized.
 */
@SdkHandler(baseInterface = JobHandler.class, classToInject = JobSchedulerService.class)
public class KsnUpdateJob implements JobHandler {
    private static final String TAG = KsnUpdateJob.class.getSimpleName();

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean onJobStart(@NonNull Context context, @NonNull JobParameters params) {
        // Any other id falls through to the return below, so it is still reported as started.
        if (params.getJobId() == 5) {
            if (WhoCallsAccess.isInitialized()) {
                // The update runs asynchronously, so onJobStart returns before the cache check has
                // finished.
                Utils.runAsync(new Runnable() {
                    @Override
                    public void run() {
                        WhoCallsManagerImpl manager = WhoCallsAccess.getCallManager();
                        CacheUpdater.updateIfStale(manager.getInternalSettings(), manager.getPreferenceStore(), manager.getCallFilterManager());
                    }
                });
            }
        }

        // True is returned for every call, including ignored ids and the case where the SDK is not
        // yet initialized.
        return true;
    }
}
