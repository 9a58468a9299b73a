package com.norsavia.jobs;

import android.app.job.JobParameters;
import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Receives every job that JobSchedulerService starts; each handler acts on its own job ids only.
 */
public interface JobHandler {

    /**
     * @return true if the handler did the job's work
     */
    boolean onJobStart(@NonNull Context context, @NonNull JobParameters params);
}
