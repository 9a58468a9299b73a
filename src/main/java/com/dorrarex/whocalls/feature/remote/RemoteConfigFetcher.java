package com.dorrarex.whocalls.feature.remote;

import io.reactivex.Completable;
import io.reactivex.Scheduler;

import unnamed.ActivationConsumer;
import unnamed.Disposable;

public final class RemoteConfigFetcher {

    public static final Completable fetchAndActivate(RemoteConfigDataProvider provider) {
        // Both provider methods are called here, fetch() first, while the chain is being built.
        // Any work they defer runs later.
        return provider.fetch().c(provider.activate());
    }

    public static final Disposable subscribe(RemoteConfigDataProvider provider, Scheduler observeScheduler) {
        Completable activate = fetchAndActivate(provider);
        Completable observeOn = activate.x(observeScheduler);
        // These are shared stateless handlers. Errors go only to ErrorLogger, which just logs
        // them.
        NoOpAction obj = NoOpAction.INSTANCE;
        ActivationConsumer errorLogger = ErrorLogger.INSTANCE;
        Disposable subscribe = observeOn.v(obj, errorLogger);
        return subscribe;
    }
}
