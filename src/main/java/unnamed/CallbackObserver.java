package unnamed;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The reference holds the upstream Disposable. DisposableHelper.DISPOSED marks the observer as
 * terminated or cancelled.
 */
public final class CallbackObserver<T> extends AtomicReference<Disposable> implements io.reactivex.Observer<T>, Disposable {

    final ActivationConsumer<? super Throwable> onErrorAction;

    final ActivationConsumer<? super Disposable> onSubscribeAction;

    final ActivationConsumer<? super T> onNextAction;

    final RunnableAction onCompleteAction;

    /**
     * Constructs a CallbackObserver with the given consumers and
     * RunnableAction.
     *
     * @param onNext       the ActivationConsumer called with each upstream item.
     * @param onError      the ActivationConsumer called with the upstream error.
     * @param onComplete   the action called when the upstream completes.
     * @param onSubscribe  the ActivationConsumer called with this observer once subscribed.
     */
    public CallbackObserver(ActivationConsumer<? super T> onNext,
                         ActivationConsumer<? super Throwable> onError, RunnableAction onComplete,
                         ActivationConsumer<? super Disposable> onSubscribe) {
        this.onNextAction = onNext;
        this.onErrorAction = onError;
        this.onCompleteAction = onComplete;
        this.onSubscribeAction = onSubscribe;
    }

    @Override
    public void onError(Throwable e) {
        if (!isDisposed()) {
            // Marked disposed before the callback runs. Later signals are then ignored, or
            // reported in the case of onError.
            lazySet(DisposableHelper.DISPOSED);
            try {
                onErrorAction.accept(e);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                ErrorReporter.report(new CompositeException(e, ex));
            }
        } else {
            // An error arriving after termination goes to ErrorReporter instead of being lost.
            ErrorReporter.report(e);
        }
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                onCompleteAction.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                ErrorReporter.report(e);
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // setOnce accepts only the first Disposable.
        if (DisposableHelper.setOnce(this, d)) {
            try {
                onSubscribeAction.accept(this);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // If the onSubscribe callback fails, upstream is cancelled and the failure ends in
                // onError.
                d.dispose();
                onError(ex);
            }
        }
    }

    @Override
    public void onNext(T t) {
        if (!isDisposed()) {
            try {
                // If this throws, upstream is disposed but the reference is not yet DISPOSED, so
                // onError still delivers the failure.
                onNextAction.accept(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                get().dispose();
                onError(e);
            }
        }
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }
}
