package unnamed;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The reference holds the upstream Disposable. DisposableHelper.DISPOSED marks the observer as
 * terminated or cancelled.
 */
public final class CallbackObserver<T> extends AtomicReference<Disposable> implements io.reactivex.Observer<T>, Disposable {

    final Consumer<? super Throwable> onErrorAction;

    final Consumer<? super Disposable> onSubscribeAction;

    final Consumer<? super T> onNextAction;

    final Action onCompleteAction;

    /**
     * Constructs a CallbackObserver with the given consumers and
     * Action.
     *
     * @param onNext       the Consumer called with each upstream item.
     * @param onError      the Consumer called with the upstream error.
     * @param onComplete   the action called when the upstream completes.
     * @param onSubscribe  the Consumer called with this observer once subscribed.
     */
    public CallbackObserver(Consumer<? super T> onNext,
                         Consumer<? super Throwable> onError, Action onComplete,
                         Consumer<? super Disposable> onSubscribe) {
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
                RxJavaPlugins.onError(new CompositeException(e, ex));
            }
        } else {
            // An error arriving after termination goes to RxJavaPlugins instead of being lost.
            RxJavaPlugins.onError(e);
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
                RxJavaPlugins.onError(e);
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
