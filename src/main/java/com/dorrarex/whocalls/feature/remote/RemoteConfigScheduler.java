/*
 * Registers a recurring background job with Firebase JobDispatcher that runs the remote config
 * update through WorkerService. The constructor turns the configured period and flex, given in
 * minutes, into an execution window in seconds. start() then registers the job on the RxJava io
 * scheduler, so the calling thread does not wait for the dispatcher.
 */
package com.dorrarex.whocalls.feature.remote;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Trigger;
import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.core.worker.WorkerService;

import io.reactivex.Completable;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

public final class RemoteConfigScheduler {

    private final FirebaseJobDispatcher jobDispatcher;

    private final int intervalSeconds;
    private final int windowEndSeconds;
    private final Config config;

    public RemoteConfigScheduler(FirebaseJobDispatcher jobDispatcher, Config config) {
        this.jobDispatcher = jobDispatcher;
        this.config = config;
        // Example: a 60 minute period gives 3600 seconds, the earliest point of the execution
        // window.
        this.intervalSeconds = (int) TimeUnit.MINUTES.toSeconds(this.config.getRemoteConfigUpdatePeriodMinutes());

        // The window ends at the period plus the flex: 60 and 15 minutes give 3600 + 900 = 4500
        // seconds.
        long windowEnd = intervalSeconds + (int) TimeUnit.MINUTES.toSeconds(this.config.getRemoteConfigUpdateFlexMinutes());
        this.windowEndSeconds = (int) windowEnd;
    }

    public final void start() {
        scheduleOnBackground();
    }

    private void scheduleOnBackground() {
        Completable.fromAction(
                new Action() {
                    @Override
                    public final void run() {
                        runScheduleJob(RemoteConfigScheduler.this);
                    }
                }
        )
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    private void scheduleJob() {
        Job.Builder builder = jobDispatcher.newJobBuilder();
        builder.setService(WorkerService.class);
        builder.setTag("core.worker.ACTION_UPDATE_REMOTE_CONFIG");

        builder.setLifetime(2);

        // A job already scheduled with the same tag is kept rather than replaced.
        builder.setReplaceCurrent(false);

        builder.setRecurring(true);

        builder.setTrigger(Trigger.executionWindow(intervalSeconds, windowEndSeconds));

        Job job = builder.build();
        // mustSchedule throws if the dispatcher cannot schedule the job. The subscribe above has
        // no error consumer, so RxJava passes that failure to its global error handler.
        jobDispatcher.mustSchedule(job);
    }


    public static final void runScheduleJob(RemoteConfigScheduler scheduler) {
        scheduler.scheduleJob();
    }
}
