/*
 * Fills three fields of an AboutFragment, its view-model factory, analytics and feature flags, by
 * assigning them directly. This works only because those fields are not private and the injector
 * shares the fragment's package. The static inject methods set one field each, and injectMembers
 * resolves every provider once per call in a fixed order.
 */
package com.dorrarex.whocalls.feature.settings.about.general;

import androidx.lifecycle.ViewModelProvider;

import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig;
import com.dorrarex.whocalls.feature.analytics.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutFragment_MembersInjector implements MembersInjector<AboutFragment> {
    public static void injectVmFactory(AboutFragment instance, ViewModelProvider.Factory vmFactory) {
        instance.vmFactory = vmFactory;
    }

    public static void injectAnalytics(AboutFragment instance, Analytics analytics) {
        instance.analytics = analytics;
    }

    public static void injectFeatureFlagsConfig(AboutFragment instance, FeatureFlagsConfig featureFlagsConfig) {
        instance.featureFlagsConfig = featureFlagsConfig;
    }

    /**
     * Providers are held rather than values, so each injectMembers call fetches the current
     * instances.
     */
    private Provider<ViewModelProvider.Factory> vmFactory;

    private Provider<Analytics> analytics;

    private Provider<FeatureFlagsConfig> featureFlagsConfig;

    public AboutFragment_MembersInjector(Provider<ViewModelProvider.Factory> vmFactory,
            Provider<Analytics> analytics, Provider<FeatureFlagsConfig> featureFlagsConfig) {
        this.vmFactory = vmFactory;
        this.analytics = analytics;
        this.featureFlagsConfig = featureFlagsConfig;
    }

    public static MembersInjector<AboutFragment> create(Provider<ViewModelProvider.Factory> vmFactory,
            Provider<Analytics> analytics, Provider<FeatureFlagsConfig> featureFlagsConfig) {
        return new AboutFragment_MembersInjector(vmFactory, analytics, featureFlagsConfig);
    }

    @Override
    public void injectMembers(AboutFragment instance) {
        // Calling injectMembers again on the same fragment replaces all three fields with newly
        // fetched values.
        injectVmFactory(instance, vmFactory.get());
        injectAnalytics(instance, analytics.get());
        injectFeatureFlagsConfig(instance, featureFlagsConfig.get());
    }
}
