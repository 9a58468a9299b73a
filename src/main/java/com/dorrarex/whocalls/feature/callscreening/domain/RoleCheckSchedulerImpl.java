/*
 * Schedules and cancels a recurring background job that runs WorkerService under one fixed tag,
 * using FirebaseJobDispatcher. The public calls log first, then wrap the dispatcher work in a
 * Completable subscribed on the Android main thread. The dispatcher is therefore called there, and
 * not necessarily before the public method returns. Both paths use the same tag, which is how
 * cancel finds the job that schedule created.
 */
package com.dorrarex.whocalls.feature.callscreening.domain;

import io.reactivex.functions.Action;
import timber.log.Timber;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Trigger;
import com.dorrarex.whocalls.core.worker.WorkerService;

import io.reactivex.Completable;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class RoleCheckSchedulerImpl implements RoleCheckScheduler {

    @Override
    public void cancel() {

        Timber.tag("CallScreeningService").d( "Cancel role check");
        this.cancelRoleCheckAsync();
    }

    @Override
    public void schedule(int windowStart, int windowEnd) {

        Timber.tag("CallScreeningService").d( "Schedule role check");
        this.scheduleRoleCheckAsync(windowStart, windowEnd);
    }

    private final void cancelRoleCheckAsync() {
        Completable.fromAction(new Action() {
            @Override
            public final void run() {
                // This tag must match the one in scheduleRoleCheckJob, or cancel would miss the
                // scheduled job.
                RoleCheckSchedulerImpl.getDispatcher(RoleCheckSchedulerImpl.this).cancel("core.worker.ACTION_CHECK_CALL_SCREENING_ROLE");
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    private final void scheduleRoleCheckJob(int windowStart, int windowEnd) {
        String tag = "core.worker.ACTION_CHECK_CALL_SCREENING_ROLE";
        Job.Builder builder = dispatcher.newJobBuilder();
        builder.setService(WorkerService.class);
        builder.setTag(tag);
        // The window bounds go straight to Trigger.executionWindow, which measures them in
        // seconds; for example, schedule(3600, 7200) asks for a run one to two hours out.
        builder.setTrigger(Trigger.executionWindow(windowStart, windowEnd));
        builder.setRecurring(true);
        builder.setLifetime(2);
        // Replacing any job with the same tag means repeated schedule calls update one job instead
        // of adding more.
        builder.setReplaceCurrent(true);
        Job job = builder.build();
        // mustSchedule throws if the dispatcher cannot schedule the job, and inside fromAction
        // that becomes an error of the Completable.
        dispatcher.mustSchedule(job);
    }

    private final void scheduleRoleCheckAsync(int windowStart, int windowEnd) {
        Completable.fromAction(new Action() {
            @Override
            public final void run() {
                RoleCheckSchedulerImpl.runScheduleRoleCheck(RoleCheckSchedulerImpl.this, windowStart, windowEnd);
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    public static final void runScheduleRoleCheck(RoleCheckSchedulerImpl scheduler, int windowStart, int windowEnd) {
        scheduler.scheduleRoleCheckJob(windowStart, windowEnd);
    }

    public static final FirebaseJobDispatcher getDispatcher(RoleCheckSchedulerImpl scheduler) {
        return scheduler.dispatcher;
    }

    public RoleCheckSchedulerImpl(FirebaseJobDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    private final FirebaseJobDispatcher dispatcher;

}
