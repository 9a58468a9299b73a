/*
 * Shared RxJava error consumer that logs a failed remote config fetch or activation under the
 * RemoteConfig tag at error level, with the throwable attached.
 */
package com.dorrarex.whocalls.feature.remote;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

final class ErrorLogger<T> implements Consumer<Throwable> {
    public static final ErrorLogger INSTANCE;

    @Override
    public final void accept(Throwable e) {
        Timber.tag("RemoteConfig").e(e, "error when fetch or activate remote config");
    }

    static {
        ErrorLogger instance = new ErrorLogger();
        INSTANCE = instance;
    }
}
