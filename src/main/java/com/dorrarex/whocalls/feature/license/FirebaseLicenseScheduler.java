package com.dorrarex.whocalls.feature.license;

import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.core.platform.time.TimeProvider;
import com.dorrarex.whocalls.core.worker.WorkerService;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseRepository;
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.Trigger;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Plans the next licence refresh (LicenseUpdateWorker in WorkerService) one refresh period after
 * the last ticket check (or from now, if none was made); a refresh that is due already, or an
 * immediate one, runs within a minute.
 */
public class FirebaseLicenseScheduler implements LicenseScheduler {

    private static final int WINDOW_SECONDS = 60;

    private final FirebaseJobDispatcher jobDispatcher;
    private final LicenseRepository licenseRepository;
    private final Config config;
    private final TimeProvider timeProvider;

    private volatile boolean scheduled;

    public FirebaseLicenseScheduler(FirebaseJobDispatcher jobDispatcher, LicenseRepository licenseRepository,
                                    Config config, TimeProvider timeProvider) {
        this.jobDispatcher = jobDispatcher;
        this.licenseRepository = licenseRepository;
        this.config = config;
        this.timeProvider = timeProvider;
    }

    @Override
    public void schedule(boolean immidiately, WhoCallsLicense license) {
        int delaySeconds = immidiately ? 0 : secondsUntilNextCheck();
        Timber.tag("License").i("schedule license update in %d s, license: %s", delaySeconds, license);
        Job job = jobDispatcher.newJobBuilder()
                .setService(WorkerService.class)
                .setTag(LicenseUpdateWorker.TAG)
                .setLifetime(Lifetime.FOREVER)
                .setReplaceCurrent(true)
                .setRecurring(false)
                .setTrigger(Trigger.executionWindow(delaySeconds, delaySeconds + WINDOW_SECONDS))
                .build();
        jobDispatcher.mustSchedule(job);
        scheduled = true;
    }

    @Override
    public boolean isScheduled() {
        return scheduled;
    }

    @Override
    public void cancel() {
        jobDispatcher.cancel(LicenseUpdateWorker.TAG);
        scheduled = false;
    }

    @Override
    public void clear() {
        scheduled = false;
    }

    private int secondsUntilNextCheck() {
        long now = timeProvider.getCurrentTime();
        long lastCheck = licenseRepository.getLastCheckTime();
        // Never checked (0, no ticket): the period counts from now, else each refresh would plan
        // the next one at once.
        long nextCheck = (lastCheck == 0 ? now : lastCheck) + TimeUnit.MINUTES.toMillis(config.getRefreshMinutes());
        long delay = nextCheck - now;
        return delay <= 0 ? 0 : (int) TimeUnit.MILLISECONDS.toSeconds(delay);
    }
}
