/*
 * Single that holds one value. Each subscriber first receives Disposables.disposed() through its c
 * method and then receives the value through onSuccess. call returns the same value directly.
 */
package unnamed;

import io.reactivex.disposables.Disposables;

public final class SingleJust<T> extends io.reactivex.i<T> implements ScalarCallable<T> {

    final T value;

    public SingleJust(T value) {
        this.value = value;
    }

    @Override
    protected void C(io.reactivex.k<? super T> observer) {
        observer.c(Disposables.disposed());
        observer.onSuccess(value);
    }

    @Override
    public T call() {
        return value;
    }
}
