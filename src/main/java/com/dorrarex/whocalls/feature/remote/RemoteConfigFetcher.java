/*
 * Runs a remote config refresh as a fetch followed by an activate, either returned as a
 * Completable or subscribed on a given scheduler with completion ignored and errors logged.
 */
package com.dorrarex.whocalls.feature.remote;

import io.reactivex.Completable;
import io.reactivex.Scheduler;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public final class RemoteConfigFetcher {

    public static final Completable fetchAndActivate(RemoteConfigDataProvider provider) {
        // andThen subscribes to activate only after fetch completes, so a fetch error skips
        // activation and goes downstream.
        return provider.fetch().andThen(provider.activate());
    }

    public static final Disposable subscribe(RemoteConfigDataProvider provider, Scheduler observeScheduler) {
        Completable activate = fetchAndActivate(provider);
        // subscribeOn moves the subscription, and with it the start of the fetch, onto the given
        // scheduler.
        Completable observeOn = activate.subscribeOn(observeScheduler);
        NoOpAction obj = NoOpAction.INSTANCE;
        Consumer errorLogger = ErrorLogger.INSTANCE;
        Disposable subscribe = observeOn.subscribe(obj, errorLogger);
        return subscribe;
    }
}
