package com.dorrarex.whocalls.feature.analytics.autostart;

import com.dorrarex.whocalls.feature.analytics.autostart.domain.AliveCheckInteractor;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

/**
 * While the process lives, stores the alive time every few minutes, so the next start can report
 * how long the app was not running.
 */
public final class AliveCheckScheduler {
    private static final long PERIOD_MINUTES = 15;

    // A provider, because the interactor itself holds this scheduler.
    private final Provider<AliveCheckInteractor> interactor;
    private Disposable disposable;

    public AliveCheckScheduler(Provider<AliveCheckInteractor> interactor) {
        this.interactor = interactor;
    }

    public synchronized void schedule() {
        if (disposable != null) {
            return;
        }
        disposable = Observable.interval(PERIOD_MINUTES, TimeUnit.MINUTES, Schedulers.io())
                .subscribe(tick -> interactor.get().saveAliveTime());
    }
}
