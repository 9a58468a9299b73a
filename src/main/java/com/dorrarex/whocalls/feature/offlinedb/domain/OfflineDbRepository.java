package com.dorrarex.whocalls.feature.offlinedb.domain;

import com.dorrarex.whocalls.feature.offlinedb.domain.interactor.OfflineDbStatusInteractor;
import com.dorrarex.whocalls.feature.offlinedb.domain.interactor.OfflineDbUpdateInteractor;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Date;

/**
 * The update worker's service calls downloadDatabases. The deletion worker uses
 * deleteDatabases(false) together with checkForUpdates.
 */
public interface OfflineDbRepository extends OfflineDbStatusInteractor, OfflineDbUpdateInteractor {
    /**
     * Downloads offline databases.
     * @return {@code true} if databases have been downloaded successfully, {@code false} otherwise.
     */
    Single<Boolean> downloadDatabases();

    /**
     * Deletes offline databases.
     */
    Completable deleteDatabases(boolean isForceDeletionRequired);

    boolean isUpToDate();

    boolean isUpdating();

    /**
     * A false result makes the deletion worker report RETRY.
     */
    Single<Boolean> checkForUpdates();

    /**
     * Observes offline databases status.
     * @return observable, that publishes latest status of offline databases.
     */
    Observable<OfflineDbStatus> observeStatus();

    /**
     * Observes offline databases last update date.
     * @return observable, that publishes date of latest databases update.
     */
    Observable<Date> observeLastUpdate();

    boolean wasDownloaded();

    Completable setAutoUpdateEnabled(boolean isAutoUpdateEnabled);
}
