/*
 * A job worker that stops call screening and then resets it through the interactor, and reports
 * SUCCESS.
 */
package com.dorrarex.whocalls.feature.callscreening.data;

import com.dorrarex.whocalls.core.worker.JobWorker;
import com.dorrarex.whocalls.core.worker.WorkerResult;
import com.dorrarex.whocalls.feature.callscreening.domain.CallScreeningInteractor;

import io.reactivex.Single;

public final class RoleCheckWorker implements JobWorker {
    private final CallScreeningInteractor interactor;

    public RoleCheckWorker(CallScreeningInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public Single<WorkerResult> execute() {
        // Both calls run when execute() is invoked, not on subscription; an exception thrown here
        // reaches the caller directly instead of going through the Single.
        interactor.stopScreening();
        interactor.resetScreening();
        return Single.just(WorkerResult.SUCCESS);
    }
}
