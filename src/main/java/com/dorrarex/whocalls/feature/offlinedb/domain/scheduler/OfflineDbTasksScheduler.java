package com.dorrarex.whocalls.feature.offlinedb.domain.scheduler;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.Trigger;
import com.dorrarex.whocalls.core.worker.WorkerService;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Schedules the recurring offline database job on the FirebaseJobDispatcher: with premium the
 * update job (OfflineDbUpdateWorker), without it the deletion job (OfflineDbDeletionWorker), since
 * the offline database is a premium feature. WorkerService maps each tag to its worker.
 */
public final class OfflineDbTasksScheduler {

    public static final String UPDATE_TAG = "core.worker.ACTION_UPDATE_OFFLINE_DB";
    public static final String DELETE_TAG = "core.worker.ACTION_DELETE_OFFLINE_DB";

    // The job runs once a day, within a one hour window.
    private static final int PERIOD_SECONDS = (int) TimeUnit.DAYS.toSeconds(1);
    private static final int FLEX_SECONDS = (int) TimeUnit.HOURS.toSeconds(1);

    private final FirebaseJobDispatcher dispatcher;
    private final LicenseManager licenseManager;

    @Inject
    public OfflineDbTasksScheduler(FirebaseJobDispatcher dispatcher, LicenseManager licenseManager) {
        this.dispatcher = dispatcher;
        this.licenseManager = licenseManager;
    }

    /**
     * With replaceCurrent false, a job that is already scheduled keeps its timing, so calling this
     * on every app start does not postpone it.
     */
    public void scheduleTasks(boolean replaceCurrent) {
        WhoCallsLicense license = licenseManager.getLicense();
        boolean premium = license != null && license.isPremium();
        Timber.tag("OfflineDb").d("schedule tasks, premium = %b, replace current = %b", premium, replaceCurrent);
        dispatcher.cancel(premium ? DELETE_TAG : UPDATE_TAG);
        dispatcher.mustSchedule(buildJob(premium ? UPDATE_TAG : DELETE_TAG, replaceCurrent));
    }

    private Job buildJob(String tag, boolean replaceCurrent) {
        return dispatcher.newJobBuilder()
                .setService(WorkerService.class)
                .setTag(tag)
                .setRecurring(true)
                .setLifetime(Lifetime.FOREVER)
                .setReplaceCurrent(replaceCurrent)
                .setTrigger(Trigger.executionWindow(PERIOD_SECONDS, PERIOD_SECONDS + FLEX_SECONDS))
                .build();
    }
}
