/*
 * Shared Callable that supplies WorkerResult.SUCCESS, used by Completable.toSingle to turn a
 * normal completion into a success result.
 */
package com.dorrarex.whocalls.feature.remote;

import com.dorrarex.whocalls.core.worker.WorkerResult;

import java.util.concurrent.Callable;

final class SuccessCallable<V> implements Callable<WorkerResult> {
    public static final SuccessCallable INSTANCE;

    @Override
    public final WorkerResult call() {
        return WorkerResult.SUCCESS;
    }

    static {
        SuccessCallable instance = new SuccessCallable();
        INSTANCE = instance;
    }
}
