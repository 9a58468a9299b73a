/*
 * Dagger factory producing a RedirectUrlProvider from a Context, a Config and a Platform. Each get
 * call reads the three providers and constructs a new instance, whose constructor queries the
 * package manager, so a lookup failure surfaces from get. The create method only stores the
 * providers.
 */
package com.dorrarex.whocalls.core.platform.browser;

import android.content.Context;

import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.core.platform.Platform;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RedirectUrlProvider_Factory implements Factory<RedirectUrlProvider> {
    private final Provider<Context> contextProvider;
    private final Provider<Config> configProvider;
    private final Provider<Platform> platformProvider;

    public RedirectUrlProvider_Factory(Provider<Context> contextProvider, Provider<Config> configProvider, Provider<Platform> platformProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.platformProvider = platformProvider;
    }

    @Override
    public RedirectUrlProvider get() {
        return newInstance(contextProvider.get(), configProvider.get(), platformProvider.get());
    }

    /**
     * Static path that bypasses the providers when the dependencies are already at hand.
     */
    public static RedirectUrlProvider newInstance(Context context, Config config, Platform platform) {
        return new RedirectUrlProvider(context, config, platform);
    }

    public static RedirectUrlProvider_Factory create(Provider<Context> contextProvider, Provider<Config> configProvider, Provider<Platform> platformProvider) {
        return new RedirectUrlProvider_Factory(contextProvider, configProvider, platformProvider);
    }
}
