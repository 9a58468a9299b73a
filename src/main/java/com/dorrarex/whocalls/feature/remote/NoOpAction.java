/*
 * Shared RxJava completion action that does nothing, for a Completable whose completion needs no
 * follow-up.
 */
package com.dorrarex.whocalls.feature.remote;

import io.reactivex.functions.Action;

final class NoOpAction implements Action {
    public static final NoOpAction INSTANCE;

    @Override
    public void run() {
    }

    static {
        NoOpAction instance = new NoOpAction();
        INSTANCE = instance;
    }
}
