package com.dorrarex.whocalls.core.view.base;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.h;

import unnamed.o30;
import io.reactivex.disposables.Disposable;

/**
 * Collects disposables passed to addDisposable in one container. That container is acted on in
 * onCleared, after the superclass cleanup.
 */
public abstract class RxViewModel extends ViewModel implements h {

    private final o30 disposables = new o30();

    @Override
    protected void onCleared() {
        super.onCleared();

        disposables.e();
    }

    protected void addDisposable(Disposable disposable) {
        disposables.a(disposable);
    }
}
