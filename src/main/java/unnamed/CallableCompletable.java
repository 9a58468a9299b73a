/*
 * Runs the wrapped Callable once per subscriber and discards its return value. It then signals the
 * observer: a receives the thrown error, and b runs after a normal return. Either signal is
 * skipped if the Disposable handed to the observer was disposed meanwhile.
 */
package unnamed;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.disposables.Disposables;
import io.reactivex.disposables.Disposable;
import io.reactivex.Completable;

import java.util.concurrent.Callable;

public final class CallableCompletable extends Completable {
    final Callable<?> callable;

    public CallableCompletable(Callable<?> callable) {
        this.callable = callable;
    }

    @Override
    protected void w(io.reactivex.c observer) {
        // A fresh Disposable is handed to the observer before the call, so the observer can
        // dispose it while the callable is still running. The checks after the call read it.
        Disposable d = Disposables.empty();
        observer.c(d);
        try {
            this.callable.call();
        } catch (Throwable e) {
            io.reactivex.exceptions.a.b(e);
            // After disposal the error goes to RxJavaPlugins instead of the subscriber.
            if (!d.isDisposed()) {
                observer.a(e);
            } else {
                RxJavaPlugins.onError(e);
            }
            return;
        }
        // If disposal happened during a successful call, the final signal is dropped and nothing
        // is reported anywhere else.
        if (!d.isDisposed()) {
            observer.b();
        }
    }
}
