package unnamed;

import io.reactivex.Completable;

import java.util.concurrent.Callable;

/**
 * Runs the callable on subscription, ignores its result, and then completes or fails.
 */
public final class CallableCompletable extends Completable {
    final Callable<?> callable;

    public CallableCompletable(Callable<?> callable) {
        this.callable = callable;
    }

    @Override
    protected void w(io.reactivex.c observer) {
        // The handle is passed before the call so the subscriber can dispose while the call runs.
        Disposable d = DisposableFactory.create();
        observer.c(d);
        try {
            this.callable.call();
        } catch (Throwable e) {
            io.reactivex.exceptions.a.b(e);
            // After disposal the error goes to ErrorReporter instead of the subscriber.
            if (!d.isDisposed()) {
                observer.a(e);
            } else {
                ErrorReporter.onError(e);
            }
            return;
        }
        if (!d.isDisposed()) {
            observer.b();
        }
    }
}
