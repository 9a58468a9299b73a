package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Observable;

/**
 * Holds back only the first item of a stream; the later ones follow it in order, undelayed.
 */
public final class ObservableDelays {

    private ObservableDelays() {
    }

    public static <T> Observable<T> delayFirst(Observable<T> source, long delay, TimeUnit unit) {
        return Observable.defer(() -> {
            AtomicBoolean first = new AtomicBoolean(true);
            return source.concatMap(item -> first.getAndSet(false)
                    ? Observable.just(item).delay(delay, unit)
                    : Observable.just(item));
        });
    }
}
