/*
 * Job body for the remote config update. It logs the start, takes the data provider from the app
 * component, runs fetch then activate, and reports SUCCESS on completion or RETRY on any error, so
 * the returned Single does not fail from that chain.
 */
package com.dorrarex.whocalls.feature.remote;

import com.dorrarex.whocalls.core.di.Injector;
import com.dorrarex.whocalls.core.worker.JobWorker;
import com.dorrarex.whocalls.core.worker.WorkerResult;

import io.reactivex.Completable;
import io.reactivex.Single;

import timber.log.Timber;

public final class RemoteConfigWorker implements JobWorker {

    @Override
    public Single<WorkerResult> execute() {
        Timber.tag("RemoteConfig").i("RemoteConfigWorker: start update remote config");

        RemoteConfigDataProvider provider = Injector.getAppComponent().getRemoteConfigDataProvider();
        Completable fetchAndActivate = RemoteConfigFetcher.fetchAndActivate(provider);
        Single total = fetchAndActivate.toSingle(SuccessCallable.INSTANCE);
        return total.onErrorResumeNext(RetryOnError.INSTANCE);
    }
}
