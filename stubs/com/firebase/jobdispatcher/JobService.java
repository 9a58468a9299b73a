// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher), which no registry serves:
// only the members the app calls.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashSet;
import java.util.Set;

/**
 * Base of the services that run jobs. GooglePlayDriver starts it with a job's tag; the job runs
 * in onStartJob and ends with jobFinished, or at once when onStartJob returns false.
 */
public abstract class JobService extends Service {
    private final Set<String> running = new HashSet<>();

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && GooglePlayDriver.ACTION_EXECUTE.equals(intent.getAction())) {
            final Job job = GooglePlayDriver.getJob(intent.getStringExtra(GooglePlayDriver.EXTRA_TAG));
            if (job != null) {
                running.add(job.getTag());
                if (!onStartJob(job)) {
                    jobFinished(job, false);
                }
            }
        }
        if (running.isEmpty()) {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    /**
     * A recurring job, or one that asks to be retried, is scheduled again with its own trigger.
     */
    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        running.remove(job.getTag());
        if ((job.isRecurring() || needsReschedule) && job instanceof Job) {
            new GooglePlayDriver(this).schedule((Job) job);
        }
        if (running.isEmpty()) {
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        for (String tag : new HashSet<>(running)) {
            final Job job = GooglePlayDriver.getJob(tag);
            if (job != null) {
                onStopJob(job);
            }
        }
        running.clear();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
