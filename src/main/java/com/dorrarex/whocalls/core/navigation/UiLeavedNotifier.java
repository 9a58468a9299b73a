/*
 * Tracks whether the UI has been left, as a Boolean stream that starts at true. scheduleUiLeaved
 * posts a runnable that emits true after one second on the Handler's thread. cancelUiLeaved
 * removes any pending post and emits false, so a cancel within that second keeps the value false.
 */
package com.dorrarex.whocalls.core.navigation;

import android.os.Handler;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import io.reactivex.subjects.BehaviorSubject;

public final class UiLeavedNotifier {
    /**
     * A Handler created with no arguments binds to the creating thread's Looper, so construct this
     * class on a Looper thread.
     */
    private final Handler handler = new Handler();
    private final Observable<Boolean> leavedObservable;
    private final BehaviorSubject<Boolean> leavedSubject = BehaviorSubject.create();
    private final Runnable hideRunnable = new Runnable() {
        @Override // java.lang.Runnable
        public final void run() {
            UiLeavedNotifier.access$getLeavedSubject$p(UiLeavedNotifier.this).onNext(Boolean.TRUE);
        }
    };

    public UiLeavedNotifier() {
        this.leavedSubject.onNext(Boolean.TRUE);
        this.leavedObservable = this.leavedSubject;
    }

    public static final BehaviorSubject access$getLeavedSubject$p(UiLeavedNotifier uiLeavedNotifier) {
        return uiLeavedNotifier.leavedSubject;
    }

    public final Observable<Boolean> observeUiLeaved() {
        return this.leavedObservable;
    }

    public final void scheduleUiLeaved() {
        this.handler.postDelayed(this.hideRunnable, TimeUnit.SECONDS.toMillis(1));
    }

    public final void cancelUiLeaved() {
        this.handler.removeCallbacks(this.hideRunnable);
        this.leavedSubject.onNext(Boolean.FALSE);
    }
}
