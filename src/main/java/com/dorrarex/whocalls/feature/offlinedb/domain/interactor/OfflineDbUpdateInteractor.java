package com.dorrarex.whocalls.feature.offlinedb.domain.interactor;

import io.reactivex.Single;

/**
 * Starts an offline database update on the user's request.
 */
public interface OfflineDbUpdateInteractor {
    /**
     * @return {@code true} if databases have been downloaded successfully, {@code false} otherwise.
     */
    Single<Boolean> downloadDatabases();
}
