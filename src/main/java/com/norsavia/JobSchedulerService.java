/*
 * A JobService that runs SDK background work, with static helpers to schedule and cancel its jobs
 * by numeric id. Job 1 restarts the SDK service and runs the restart handler. Job 2 starts an
 * update and finishes the job from the update callback. Job 3 checks agreements. Any other id is
 * passed to every handler from JobHandlerListFactory. Repeating jobs are scheduled only when no
 * pending job has the same id. One-shot jobs are scheduled unconditionally.
 */
package com.norsavia;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import com.dorrarex.components.utils.annotations.NotObfuscated;
import com.norsavia.internal.InternalManager;
import com.norsavia.updater.UpdaterManager;

import java.util.List;

import com.norsavia.jobs.JobHandler;
import unnamed.RestartHandler;

/**
 * Job scheduler service.
 */
@NotObfuscated
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class JobSchedulerService extends JobService {

    //<editor-fold desc="Constants">
    public static final int HARDWARE_ID_JOB_ID = 6;
    /**
     * These ids share one space with the hard-coded 1 (auto-restart) and 2 (auto-update);
     * JobScheduler keys jobs per app by id, so a reused id would replace another job.
     */
    public static final int JOB_ID_AGREEMENT_MANAGER = 3;
    public static final int JOB_ID_UDS_CLEANUP = 4;
    /**
     * Five seconds, in milliseconds.
     */
    public static final long JOB_SCHEDULER_DELTA = 5 * 1000;
    public static final long JOB_SCHEDULER_MIN_DELAY = 1;
    public static final int KSN_UPDATE_JOB_ID = 5;
    public static final int LIN_STATISTICS_JOB_ID = 7;
    //</editor-fold>

    private final List<JobHandler> jobHandlers = new JobHandlerListFactory().createJobHandlers();

    /**
     * Linear scan over every pending job of this app; the result decides whether
     * scheduleRepeatingJob leaves an existing job in place.
     */
    private static boolean isJobPending(JobScheduler scheduler, int jobId) {
        final List<JobInfo> allPendingJobs = scheduler.getAllPendingJobs();
        for (JobInfo job : allPendingJobs) {
            if (job.getId() == jobId) {
                return true;
            }
        }
        return false;
    }

    public static void cancelAutoRestartJob(Context context) {
        // 1 is the auto-restart job id
        cancelJob(context, 1);
    }

    public static void cancelAutoupdateJob(Context context) {
        // 2 is the auto-update job id
        cancelJob(context, 2);
    }

    /**
     * Does nothing when the JobScheduler service is unavailable.
     */
    public static void cancelJob(Context context, int jobCode) {
        final JobScheduler scheduler = (JobScheduler) context.getSystemService(JOB_SCHEDULER_SERVICE);

        if (scheduler != null) {
            scheduler.cancel(jobCode);
        }
    }

    public static boolean scheduleAutoRestartJob(Context context, long periodMs) {
        return scheduleRepeatingJob(context, periodMs, 1);
    }

    public static boolean scheduleAutoupdateJob(Context context, long periodMs) {
        return scheduleRepeatingJob(context, periodMs, 2);
    }

    /**
     * Both times are relative milliseconds: the job may not run before delayMs and is forced to
     * run by deadlineMs. There is no pending check, so a job with the same id is replaced. Both a
     * failure result from schedule and an IllegalArgumentException for invalid parameters give
     * false.
     */
    public static boolean scheduleJob(Context context, long delayMs, long deadlineMs, int jobCode) {
        final JobScheduler scheduler = (JobScheduler) context.getSystemService(JOB_SCHEDULER_SERVICE);
        if (scheduler == null) {
            return false;
        }

        final JobInfo job = new JobInfo.Builder(
                jobCode, new ComponentName(context, JobSchedulerService.class))
                .setMinimumLatency(delayMs)
                .setOverrideDeadline(deadlineMs)
                .build();

        try {
            if (scheduler.schedule(job) > 0) {
                return true;
            }
        }
        catch (IllegalArgumentException ignored) {
            // Skip
        }

        return false;
    }

    @SuppressLint("MissingPermission")
    public static boolean scheduleRepeatingJob(Context context, long periodMs, int jobCode) {
        final JobScheduler scheduler = (JobScheduler) context.getSystemService(JOB_SCHEDULER_SERVICE);
        if (scheduler == null) {
            return false;
        }

        if (isJobPending(scheduler, jobCode)) {
            return false;
        }

        final JobInfo.Builder builder = new JobInfo.Builder(
                jobCode, new ComponentName(context, JobSchedulerService.class))
                .setPeriodic(periodMs);

        // setPersisted needs RECEIVE_BOOT_COMPLETED, or scheduling throws; without that permission
        // the job is still scheduled but does not survive a reboot.
        final int result = context.checkPermission(Manifest.permission.RECEIVE_BOOT_COMPLETED, Process.myPid(), Process.myUid());
        if (result == PackageManager.PERMISSION_GRANTED) {
            builder.setPersisted(true);
        }

        final JobInfo job = builder.build();

        try {
            // schedule returns RESULT_SUCCESS (1) on success and RESULT_FAILURE (0) otherwise,
            // hence the check for a positive result.
            if (scheduler.schedule(job) > 0) {
                return true;
            }
        }
        catch (IllegalArgumentException ignored) {
            // Skip
        }

        return false;
    }

    @Override
    public boolean onStartJob(final JobParameters params) {
        final int jobId = params.getJobId();
        if (jobId == 1) {
            // Starts the sticky SdkService before running the restart handler, so the service
            // exists again after a restart job.
            SdkService.start(this);
            RestartHandler.onAutoRestart();
        } else if (jobId == 2) {
            // Returns requestUpdate's result to tell the scheduler whether work is still running;
            // the callback then releases the job with jobFinished, asking for no reschedule.
            return UpdaterManager.requestUpdate(new UpdaterManager.UpdateCallback() {
                @Override
                public void onFinished() {
                    jobFinished(params, false);
                }
            });
        }
        else if (jobId == JOB_ID_AGREEMENT_MANAGER) {
            InternalManager.getInstance().checkAgreements();
        } else {
            // Each handler receives the application context and these parameters, whatever the job
            // id.
            for (JobHandler jobHandler : jobHandlers) {
                jobHandler.onJobStart(getApplicationContext(), params);
            }
        }

        // False marks the job as already done, so the scheduler releases it at once.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // False asks the scheduler not to retry a job that was stopped early.
        return false;
    }
}
