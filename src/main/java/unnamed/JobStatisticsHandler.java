package unnamed;

import android.app.job.JobParameters;
import android.content.Context;
import android.support.annotation.NonNull;

import com.dorrarex.whocalls.internals.CacheUpdater;
import com.norsavia.JobSchedulerService;
import com.norsavia.jobs.JobHandler;

/**
 * The statistics job: hands the collected KSN quality statistics to the sender.
 */
public final class JobStatisticsHandler implements JobHandler {

    @Override
    public boolean onJobStart(@NonNull Context context, @NonNull JobParameters params) {
        if (params.getJobId() != JobSchedulerService.LIN_STATISTICS_JOB_ID) {
            return false;
        }
        CacheUpdater.flushStatistics(context);
        return true;
    }
}
