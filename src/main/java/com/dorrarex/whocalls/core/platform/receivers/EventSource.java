/*
 * Contract for a source that exposes events as an RxJava Observable and can be stopped.
 */
package com.dorrarex.whocalls.core.platform.receivers;

import io.reactivex.Observable;

public interface EventSource<T> {

    Observable<T> observe();

    void stop();

}
