/*
 * Runs scheduled jobs by looking up a JobWorker provider under the job's tag in an injected map.
 * The worker runs on the IO scheduler and its result is handled on the main thread. Each job's
 * subscription stays in runningJobs from start until the job finishes or is stopped, so onStopJob
 * can dispose it. The map is injected in onCreate, before any job can start.
 */
package com.dorrarex.whocalls.core.worker;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.dorrarex.whocalls.core.di.Injector;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Provider;

import timber.log.Timber;

/**
 * Job service that runs the JobWorker mapped to job.getTag() and reports completion back to the
 * dispatcher.
 */
public class WorkerService extends JobService {

    Map<String, Provider<JobWorker>> workerProviders;
    private final Map<JobParameters, Disposable> runningJobs = new ConcurrentHashMap<>();

    private void onJobFinished(JobParameters job, boolean needRetry) {
        Timber.i("job finished. need retry? - %b", needRetry);
        // Removing the entry keeps runningJobs limited to jobs that have not finished.
        runningJobs.remove(job);
        WorkerService.this.jobFinished(job, needRetry);
    }

    @Override
    public boolean onStartJob(JobParameters job) {
        Timber.i("worker is about starting... %s", job.getTag());
        final Provider<JobWorker> workerProvider = workerProviders.get(job.getTag());
        if (workerProvider != null) {
            final Disposable disposable = workerProvider.get().execute()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess(result -> Timber.tag("JobDispatcher").d("worker completed: %s", result))
                    .doOnError(throwable -> Timber.tag("JobDispatcher").e(throwable, "worker failed"))
                    .subscribe(workerResult -> {
                        // SUCCESS and FAILURE both finish without rescheduling; an error emission
                        // goes to the second callback, which asks for a retry.
                        boolean needRetry = workerResult == WorkerResult.RETRY;
                        onJobFinished(job, needRetry);
                    }, throwable -> onJobFinished(job, true));

            runningJobs.put(job, disposable);
        } else {
            Timber.w("job has no parameters => finish");
            // Returning false tells the dispatcher that no work is pending for this job.
            return false;
        }
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        Timber.d("worker is about stopping... %s", job.getTag());
        final Disposable task = runningJobs.remove(job);
        if (task != null) {
            Timber.d("worker is disposing the job %s", job.getTag());
            task.dispose();
            // True asks the dispatcher to reschedule the disposed job; false means no work was
            // running for it.
            return true;
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Injector.getAppComponent().inject(this);
    }
}
