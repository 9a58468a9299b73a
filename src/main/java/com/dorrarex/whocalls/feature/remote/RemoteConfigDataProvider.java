/*
 * Contract for the remote config source: its settings, the stored config JSON, a stream of update
 * signals, and separate fetch and activate steps as Completables.
 */
package com.dorrarex.whocalls.feature.remote;

import io.reactivex.Completable;
import io.reactivex.Observable;

import kotlin.Unit;

public interface RemoteConfigDataProvider {

    Observable<Unit> observeUpdates();

    boolean isActivated();

    boolean isFetchEnabled();

    int getMaxRetries();

    int getTimeoutSeconds();

    long getLastFetchTime();

    long getCacheExpirationTime();

    String getConfigJson();

    Completable fetch();

    Completable activate();

    final class Holder {
        private Holder() {
        }

        static final Holder INSTANCE = new Holder();
    }

    static boolean initHolder() {
        Holder actual = Holder.INSTANCE;
        return true;
    }

    /**
     * Implicitly static final, so it is set to true when the interface initializes, after
     * initHolder has made Holder load.
     */
    boolean holderInitialized = initHolder();
}
