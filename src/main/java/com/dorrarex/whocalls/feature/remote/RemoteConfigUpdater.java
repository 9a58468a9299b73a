/*
 * Starts remote config fetch-and-activate runs on a fixed scheduler. It keeps the Disposable of
 * the latest run, so a new refresh can cancel a run that is still in progress.
 */
package com.dorrarex.whocalls.feature.remote;

import io.reactivex.Scheduler;

import io.reactivex.disposables.Disposable;

public final class RemoteConfigUpdater {

    private final RemoteConfigDataProvider dataProvider;
    private final Scheduler scheduler;
    private Disposable subscription;

    public RemoteConfigUpdater(RemoteConfigDataProvider dataProvider, Scheduler scheduler) {
        this.dataProvider = dataProvider;
        this.scheduler = scheduler;
    }

    public final void refresh() {
        Disposable current = subscription;
        // A run that is still active is disposed first, so the new run replaces it rather than
        // overlapping it. A finished run, or none at all, is simply overwritten.
        if (subscription != null && !current.isDisposed()) {
            disposeSubscription();
        }

        subscription = RemoteConfigFetcher.subscribe(dataProvider, scheduler);
    }

    private void disposeSubscription() {
        if (subscription != null) {
            subscription.dispose();
        }
    }
}
