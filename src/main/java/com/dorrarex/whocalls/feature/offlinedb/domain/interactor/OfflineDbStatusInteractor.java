package com.dorrarex.whocalls.feature.offlinedb.domain.interactor;

import com.dorrarex.whocalls.feature.offlinedb.domain.OfflineDbStatus;

import io.reactivex.Observable;

import java.util.Date;

/**
 * The offline database state as the settings screen shows it.
 */
public interface OfflineDbStatusInteractor {
    Observable<OfflineDbStatus> observeStatus();

    Observable<Date> observeLastUpdate();
}
