// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher), which no registry serves.
// Instead of Google Play services it runs the jobs of this process itself, on the main looper.
package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the scheduled jobs of this process. When a job's window opens it starts the job's
 * JobService with the job's tag; JobService.jobFinished schedules a recurring or retried job again.
 */
public final class GooglePlayDriver implements Driver {
    static final String ACTION_EXECUTE = "com.firebase.jobdispatcher.ACTION_EXECUTE";
    static final String EXTRA_TAG = "tag";

    private static final Map<String, Job> jobs = new HashMap<>();
    private static final Map<String, Runnable> pending = new HashMap<>();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext();
    }

    static synchronized Job getJob(String tag) {
        return jobs.get(tag);
    }

    @Override
    public synchronized int schedule(final Job job) {
        if (pending.containsKey(job.getTag()) && !job.shouldReplaceCurrent()) {
            return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
        }
        cancel(job.getTag());
        jobs.put(job.getTag(), job);
        final Runnable start = new Runnable() {
            @Override
            public void run() {
                synchronized (GooglePlayDriver.this) {
                    pending.remove(job.getTag());
                }
                final Intent intent = new Intent(ACTION_EXECUTE).setClassName(context, job.getService())
                        .putExtra(EXTRA_TAG, job.getTag());
                context.startService(intent);
            }
        };
        pending.put(job.getTag(), start);
        handler.postDelayed(start, job.getTrigger().getWindowStart() * 1000L);
        return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
    }

    @Override
    public synchronized int cancel(String tag) {
        final Runnable start = pending.remove(tag);
        if (start != null) {
            handler.removeCallbacks(start);
        }
        jobs.remove(tag);
        return FirebaseJobDispatcher.CANCEL_RESULT_SUCCESS;
    }

    @Override
    public synchronized int cancelAll() {
        for (Runnable start : pending.values()) {
            handler.removeCallbacks(start);
        }
        pending.clear();
        jobs.clear();
        return FirebaseJobDispatcher.CANCEL_RESULT_SUCCESS;
    }
}
