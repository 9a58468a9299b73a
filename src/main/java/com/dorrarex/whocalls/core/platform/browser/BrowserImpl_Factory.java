/*
 * Dagger factory that builds a DefaultBrowser from a Context, a Config and a RedirectUrlProvider.
 * Each get call reads every provider once and hands the values to newInstance, so every get
 * constructs a new DefaultBrowser. The create method only wraps the providers and builds nothing
 * until get is called.
 */
package com.dorrarex.whocalls.core.platform.browser;

import android.content.Context;

import com.dorrarex.whocalls.core.platform.Config;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrowserImpl_Factory implements Factory<DefaultBrowser> {
    private final Provider<Context> contextProvider;
    private final Provider<Config> configProvider;
    private final Provider<RedirectUrlProvider> redirectUrlProvider;

    public BrowserImpl_Factory(Provider<Context> contextProvider, Provider<Config> configProvider, Provider<RedirectUrlProvider> redirectUrlProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.redirectUrlProvider = redirectUrlProvider;
    }

    @Override
    public DefaultBrowser get() {
        return newInstance(contextProvider.get(), configProvider.get(), redirectUrlProvider.get());
    }

    /**
     * Direct construction path that skips the providers, for callers that already hold all three
     * dependencies.
     */
    public static DefaultBrowser newInstance(Context context, Config config, RedirectUrlProvider urlProvider) {
        return new DefaultBrowser(context, config, urlProvider);
    }

    public static BrowserImpl_Factory create(Provider<Context> contextProvider, Provider<Config> configProvider, Provider<RedirectUrlProvider> redirectUrlProvider) {
        return new BrowserImpl_Factory(contextProvider, configProvider, redirectUrlProvider);
    }
}
