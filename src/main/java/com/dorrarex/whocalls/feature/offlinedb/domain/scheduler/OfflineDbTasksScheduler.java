package com.dorrarex.whocalls.feature.offlinedb.domain.scheduler;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.Trigger;
import com.dorrarex.whocalls.core.worker.WorkerService;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Schedules the recurring offline database jobs on the FirebaseJobDispatcher: the update job
 * (OfflineDbUpdateWorker) and the deletion job (OfflineDbDeletionWorker). WorkerService maps
 * each tag to its worker.
 */
public final class OfflineDbTasksScheduler {

    public static final String UPDATE_TAG = "core.worker.ACTION_UPDATE_OFFLINE_DB";
    public static final String DELETE_TAG = "core.worker.ACTION_DELETE_OFFLINE_DB";

    // Both jobs run once a day, within a one hour window.
    private static final int PERIOD_SECONDS = (int) TimeUnit.DAYS.toSeconds(1);
    private static final int FLEX_SECONDS = (int) TimeUnit.HOURS.toSeconds(1);

    private final FirebaseJobDispatcher dispatcher;

    @Inject
    public OfflineDbTasksScheduler(FirebaseJobDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * With replaceCurrent false, jobs that are already scheduled keep their timing, so calling
     * this on every app start does not postpone them.
     */
    public void scheduleTasks(boolean replaceCurrent) {
        Timber.tag("OfflineDb").d("schedule tasks, replace current = %b", replaceCurrent);
        dispatcher.mustSchedule(buildJob(UPDATE_TAG, replaceCurrent));
        dispatcher.mustSchedule(buildJob(DELETE_TAG, replaceCurrent));
    }

    public void cancelTasks() {
        dispatcher.cancel(UPDATE_TAG);
        dispatcher.cancel(DELETE_TAG);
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
