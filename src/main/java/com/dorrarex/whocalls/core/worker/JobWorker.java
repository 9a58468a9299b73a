/*
 * A single background task that reports one WorkerResult through an RxJava Single.
 */
package com.dorrarex.whocalls.core.worker;

import io.reactivex.Single;

public interface JobWorker {

    Single<WorkerResult> execute();
}
