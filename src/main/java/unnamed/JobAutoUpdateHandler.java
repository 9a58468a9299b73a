package unnamed;

import android.app.job.JobParameters;
import android.content.Context;
import android.support.annotation.NonNull;

import com.norsavia.jobs.JobHandler;
import com.norsavia.updater.UpdaterManager;

/**
 * The bases auto-update job (id 2): asks the updater for an update.
 */
public final class JobAutoUpdateHandler implements JobHandler {
    private static final int AUTO_UPDATE_JOB_ID = 2;

    @Override
    public boolean onJobStart(@NonNull Context context, @NonNull JobParameters params) {
        if (params.getJobId() != AUTO_UPDATE_JOB_ID) {
            return false;
        }
        return UpdaterManager.requestUpdate(null);
    }
}
