/*
 * Runs the subscription to a Completable source on a Scheduler and passes its completion or error
 * on to the downstream observer. subscribeActual gives the downstream a SubscribeOnObserver as its
 * disposable, then schedules that same object as a Runnable whose run subscribes it to the source.
 * The observer keeps the upstream disposable in its own atomic reference and the scheduled work in
 * a SequentialDisposable, and dispose cancels both.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.disposables.Disposable;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;

import java.util.concurrent.atomic.AtomicReference;

public final class CompletableSubscribeOn extends Completable {
    final CompletableSource source;
    final Scheduler scheduler;

    public CompletableSubscribeOn(CompletableSource source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        SubscribeOnObserver subscribeOnObserver = new SubscribeOnObserver(observer, this.source);
        // The downstream receives its disposable before any work is scheduled, so it can call
        // dispose even before the source is subscribed.
        observer.onSubscribe(subscribeOnObserver);
        // The scheduled work's disposable goes into task, which is how dispose also reaches the
        // pending run.
        subscribeOnObserver.task.replace(this.scheduler.scheduleDirect(subscribeOnObserver));
    }

    static final class SubscribeOnObserver extends AtomicReference<Disposable> implements CompletableObserver, Disposable, Runnable {
        final CompletableObserver downstream;
        final CompletableSource source;
        final SequentialDisposable task = new SequentialDisposable();

        SubscribeOnObserver(CompletableObserver observer, CompletableSource source) {
            this.downstream = observer;
            this.source = source;
        }

        @Override
        public void onError(Throwable error) {
            this.downstream.onError(error);
        }

        @Override
        public void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // setOnce keeps only the first upstream disposable stored in this reference.
            DisposableHelper.setOnce(this, disposable);
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
            this.task.dispose();
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void run() {
            // Runs on the scheduler's thread, so the source's subscription side effects happen
            // there.
            this.source.subscribe(this);
        }
    }
}
