/*
 * Single-method contract for anything that exposes an Observable of T.
 */
package unnamed;

import io.reactivex.Observable;

public interface ObservableProvider<T> {
    Observable<T> observe();
}
