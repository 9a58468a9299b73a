/*
 * ViewModel base that collects the RxJava subscriptions of subclasses and disposes all of them
 * when the ViewModel is cleared.
 */
package com.dorrarex.whocalls.core.view.base;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LifecycleObserver;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class RxViewModel extends ViewModel implements LifecycleObserver {

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCleared() {
        super.onCleared();

        // After dispose, the composite is spent, and any disposable added later through
        // addDisposable is disposed immediately.
        disposables.dispose();
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
