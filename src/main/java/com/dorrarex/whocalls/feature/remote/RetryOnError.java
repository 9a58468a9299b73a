/*
 * Shared error fallback for a Single. It ignores the throwable and resumes with
 * WorkerResult.RETRY, turning any failure into a value instead of an error signal.
 */
package com.dorrarex.whocalls.feature.remote;

import com.dorrarex.whocalls.core.worker.WorkerResult;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import io.reactivex.functions.Function;

final class RetryOnError<T, R> implements Function<Throwable, SingleSource<? extends WorkerResult>> {
    public static final RetryOnError INSTANCE;

    @Override
    public final SingleSource<? extends WorkerResult> apply(Throwable it) {
        return Single.just(WorkerResult.RETRY);
    }

    static {
        RetryOnError instance = new RetryOnError();
        INSTANCE = instance;
    }
}
