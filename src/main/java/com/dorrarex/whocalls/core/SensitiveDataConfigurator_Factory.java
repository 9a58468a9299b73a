/*
 * Builds SensitiveDataConfigurator objects for Dagger from four providers. The constructor only
 * stores the providers. Each get() asks every provider for a value at that moment and constructs a
 * new configurator, so two get() calls give two instances even when the providers hand back shared
 * dependencies. create and newInstance are static entry points: one builds the factory, the other
 * constructs a configurator directly from ready values.
 */
package com.dorrarex.whocalls.core;

import android.content.Context;

import com.dorrarex.whocalls.core.mobileservices.CloudMessagingConfigurator;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.eula.EulaManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SensitiveDataConfigurator_Factory implements Factory<SensitiveDataConfigurator> {
  private final Provider<Context> contextProvider;

  private final Provider<EulaManager> eulaManagerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<CloudMessagingConfigurator> cloudMessagingConfiguratorProvider;

  public SensitiveDataConfigurator_Factory(Provider<Context> contextProvider,
      Provider<EulaManager> eulaManagerProvider, Provider<Analytics> analyticsProvider,
      Provider<CloudMessagingConfigurator> cloudMessagingConfiguratorProvider) {
    this.contextProvider = contextProvider;
    this.eulaManagerProvider = eulaManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.cloudMessagingConfiguratorProvider = cloudMessagingConfiguratorProvider;
  }

  @Override
  public SensitiveDataConfigurator get() {
    // Providers are queried in constructor order: context, EULA manager, analytics, then cloud
    // messaging configurator.
    return newInstance(contextProvider.get(), eulaManagerProvider.get(), analyticsProvider.get(), cloudMessagingConfiguratorProvider.get());
  }

  public static SensitiveDataConfigurator_Factory create(Provider<Context> contextProvider,
      Provider<EulaManager> eulaManagerProvider, Provider<Analytics> analyticsProvider,
      Provider<CloudMessagingConfigurator> cloudMessagingConfiguratorProvider) {
    return new SensitiveDataConfigurator_Factory(contextProvider, eulaManagerProvider, analyticsProvider, cloudMessagingConfiguratorProvider);
  }

  /**
   * Bypasses the providers entirely; the caller supplies every dependency.
   */
  public static SensitiveDataConfigurator newInstance(Context context, EulaManager eulaManager,
      Analytics analytics, CloudMessagingConfigurator cloudMessagingConfigurator) {
    return new SensitiveDataConfigurator(context, eulaManager, analytics, cloudMessagingConfigurator);
  }
}
