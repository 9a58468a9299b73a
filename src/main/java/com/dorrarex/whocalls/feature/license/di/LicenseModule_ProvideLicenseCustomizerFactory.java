/*
 * Dagger factory for the LicenseCustomizer. get() pulls a CustomizationConfig, a
 * TeligentSubscriptionApi and a TimeProvider from their providers and passes them to
 * LicenseModule.createLicenseCustomizer. All three providers are read on every call, even when the
 * vendor check ends in a NoopLicenseCustomizer that needs none of them.
 */
package com.dorrarex.whocalls.feature.license.di;

import com.dorrarex.whocalls.core.platform.CustomizationConfig;
import com.dorrarex.whocalls.core.platform.time.TimeProvider;
import com.dorrarex.whocalls.feature.license.data.teligent.TeligentSubscriptionApi;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseCustomizer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LicenseModule_ProvideLicenseCustomizerFactory implements Factory<LicenseCustomizer> {
    private final LicenseModule module;
    private final Provider<CustomizationConfig> configProvider;
    private final Provider<TeligentSubscriptionApi> teligentApiProvider;
    private final Provider<TimeProvider> timeProviderProvider;

    public LicenseModule_ProvideLicenseCustomizerFactory(LicenseModule module, Provider<CustomizationConfig> configProvider, Provider<TeligentSubscriptionApi> teligentApiProvider, Provider<TimeProvider> timeProviderProvider) {
        this.module = module;
        this.configProvider = configProvider;
        this.teligentApiProvider = teligentApiProvider;
        this.timeProviderProvider = timeProviderProvider;
    }

    /**
     * The casts only restate the provider types. The argument order must match
     * createLicenseCustomizer: config, then API, then time provider.
     */
    public LicenseCustomizer get() {
        return proxyProvideLicenseCustomizer(this.module, (CustomizationConfig) this.configProvider.get(), (TeligentSubscriptionApi) this.teligentApiProvider.get(), (TimeProvider) this.timeProviderProvider.get());
    }

    public static LicenseModule_ProvideLicenseCustomizerFactory create(LicenseModule module, Provider<CustomizationConfig> configProvider, Provider<TeligentSubscriptionApi> teligentApiProvider, Provider<TimeProvider> timeProviderProvider) {
        return new LicenseModule_ProvideLicenseCustomizerFactory(module, configProvider, teligentApiProvider, timeProviderProvider);
    }

    /**
     * Rejects a null customizer with a NullPointerException. With the module shown, both branches
     * return a new object, so this check does not fire.
     */
    public static LicenseCustomizer proxyProvideLicenseCustomizer(LicenseModule instance, CustomizationConfig customConfig, TeligentSubscriptionApi teligentSubscriptionApi, TimeProvider timeProvider) {
        LicenseCustomizer customizer = instance.createLicenseCustomizer(customConfig, teligentSubscriptionApi, timeProvider);
        if (customizer != null) {
            return customizer;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
