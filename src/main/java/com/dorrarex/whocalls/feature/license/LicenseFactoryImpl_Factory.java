/*
 * Builds TicketLicenseResolver objects for Dagger, the type behind the LicenseFactoryImpl name,
 * from a TimeProvider and Config.
 */
package com.dorrarex.whocalls.feature.license;

import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.core.platform.time.TimeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LicenseFactoryImpl_Factory implements Factory<TicketLicenseResolver> {
    /**
     * Holds the TimeProvider's provider; the constructor receives it as timeProviderProvider.
     */
    private final Provider<TimeProvider> timeProvider;

    private final Provider<Config> configProvider;

    public LicenseFactoryImpl_Factory(Provider<TimeProvider> timeProviderProvider,
            Provider<Config> configProvider) {
        this.timeProvider = timeProviderProvider;
        this.configProvider = configProvider;
    }

    public static TicketLicenseResolver newInstance(TimeProvider timeProvider, Config config) {
        return new TicketLicenseResolver(timeProvider, config);
    }

    public static LicenseFactoryImpl_Factory create(Provider<TimeProvider> timeProviderProvider,
            Provider<Config> configProvider) {
        return new LicenseFactoryImpl_Factory(timeProviderProvider, configProvider);
    }

    @Override
    public TicketLicenseResolver get() {
        // Both dependencies are resolved on each call. Time is passed first, to match the
        // resolver's constructor.
        return newInstance(timeProvider.get(), configProvider.get());
    }
}
