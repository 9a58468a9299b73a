/*
 * Wraps a MaybeSource so that a given Action runs once, after the downstream receives success,
 * error or completion, or when the subscription is disposed. FinallyObserver sits between the
 * source and the downstream and passes itself down as the Disposable. It uses its AtomicInteger
 * value as a 0-to-1 flag, so whichever path comes first runs the action and the others skip it.
 */
package unnamed;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.functions.Action;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;

import java.util.concurrent.atomic.AtomicInteger;

public final class ObservableFinally<T> extends AbstractMaybeWithUpstream<T, T> {

    final Action onFinally;

    public ObservableFinally(io.reactivex.MaybeSource<T> source, Action onFinally) {
        super(source);
        this.onFinally = onFinally;
    }

    @Override
    protected void subscribeActual(io.reactivex.MaybeObserver<? super T> observer) {
        source.subscribe(new FinallyObserver<T>(observer, onFinally));
    }

    static final class FinallyObserver<T> extends AtomicInteger implements io.reactivex.MaybeObserver<T>, Disposable {

        final io.reactivex.MaybeObserver<? super T> downstream;

        final Action onFinally;

        Disposable upstream;

        FinallyObserver(io.reactivex.MaybeObserver<? super T> downstream, Action onFinally) {
            this.downstream = downstream;
            this.onFinally = onFinally;
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
            // The downstream is signalled before the action runs, so the event is already
            // delivered when the action starts.
            runFinally();
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
            runFinally();
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                // Passing this rather than d routes downstream dispose calls through runFinally.
                downstream.onSubscribe(this);
            }
        }

        // Runs the final action only once.
        void runFinally() {
            if (compareAndSet(0, 1)) {
                try {
                    onFinally.run();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    // Fatal errors are rethrown; others go to RxJavaPlugins because the stream has
                    // already terminated.
                    RxJavaPlugins.onError(ex);
                }
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
            // After a terminal signal the flag is already 1, so a later dispose only disposes the
            // upstream.
            runFinally();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSuccess(T t) {
            downstream.onSuccess(t);
            runFinally();
        }
    }
}
