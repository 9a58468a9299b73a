/*
 * Job worker that removes the offline databases without forcing, then asks the repository to check
 * for updates, mapping true to SUCCESS and false to RETRY.
 */
package com.dorrarex.whocalls.feature.offlinedb.data.worker;

import com.dorrarex.whocalls.core.worker.JobWorker;
import com.dorrarex.whocalls.core.worker.WorkerResult;
import com.dorrarex.whocalls.feature.offlinedb.domain.OfflineDbRepository;

import io.reactivex.Single;

public class OfflineDbDeletionWorker implements JobWorker {
    private final OfflineDbRepository repository;

    public OfflineDbDeletionWorker(OfflineDbRepository repository) {
        this.repository = repository;
    }

    @Override
    public Single<WorkerResult> execute() {
        // andThen starts the update check only after the deletion completes. A deletion error
        // skips the check and ends the returned Single with that error.
        return repository.deleteDatabases(false)
                .andThen(repository.checkForUpdates())
                .map(result -> result ? WorkerResult.SUCCESS : WorkerResult.RETRY);
    }
}
