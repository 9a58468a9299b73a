/*
 * Dagger factory building a StoreLauncher from a Context, a Browser and a RedirectUrlProvider.
 * Each get call reads every provider and passes the values to newInstance, so each call constructs
 * a new StoreLauncher. The create method only stores the providers for later get calls.
 */
package com.dorrarex.whocalls.core.platform.browser;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreHelperImpl_Factory implements Factory<StoreLauncher> {
    private final Provider<Context> contextProvider;
    private final Provider<Browser> browserProvider;
    private final Provider<RedirectUrlProvider> redirectUrlProvider;

    public StoreHelperImpl_Factory(Provider<Context> contextProvider, Provider<Browser> browserProvider, Provider<RedirectUrlProvider> redirectUrlProvider) {
        this.contextProvider = contextProvider;
        this.browserProvider = browserProvider;
        this.redirectUrlProvider = redirectUrlProvider;
    }

    @Override
    public StoreLauncher get() {
        return newInstance(contextProvider.get(), browserProvider.get(), redirectUrlProvider.get());
    }

    /**
     * Bypasses the providers; callers pass all three dependencies directly.
     */
    public static StoreLauncher newInstance(Context context, Browser browser, RedirectUrlProvider urlProvider) {
        return new StoreLauncher(context, browser, urlProvider);
    }

    public static StoreHelperImpl_Factory create(Provider<Context> contextProvider, Provider<Browser> browserProvider, Provider<RedirectUrlProvider> redirectUrlProvider) {
        return new StoreHelperImpl_Factory(contextProvider, browserProvider, redirectUrlProvider);
    }
}
