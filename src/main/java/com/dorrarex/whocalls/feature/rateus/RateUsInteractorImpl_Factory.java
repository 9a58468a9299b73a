/*
 * Dagger factory for RateUsInteractorImpl that takes five providers: storage, launcher, config,
 * time provider and analytics. It resolves all of them eagerly when get is called. create builds
 * the factory and newInstance performs the construction, so get is simply newInstance applied to
 * fresh provider values.
 */
package com.dorrarex.whocalls.feature.rateus;

import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.core.platform.time.TimeProvider;
import com.dorrarex.whocalls.feature.analytics.Analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RateUsInteractorImpl_Factory implements Factory<RateUsInteractorImpl> {
  /**
   * Supplies the RateUsStorage passed as the interactor's first argument.
   */
  private final Provider<RateUsStorage> rateUsRepositoryProvider;

  private final Provider<RateUsLauncher> rateUsStarterProvider;

  private final Provider<Config> configProvider;

  /**
   * Supplies the TimeProvider passed as the interactor's fourth argument.
   */
  private final Provider<TimeProvider> timeProviderProvider;

  private final Provider<Analytics> analyticsProvider;

  public RateUsInteractorImpl_Factory(Provider<RateUsStorage> rateUsRepositoryProvider,
      Provider<RateUsLauncher> rateUsStarterProvider, Provider<Config> configProvider,
      Provider<TimeProvider> timeProviderProvider, Provider<Analytics> analyticsProvider) {
    this.rateUsRepositoryProvider = rateUsRepositoryProvider;
    this.rateUsStarterProvider = rateUsStarterProvider;
    this.configProvider = configProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public RateUsInteractorImpl get() {
    // Every dependency here is created as soon as an interactor is requested, with no Lazy
    // wrapping, and each call builds a new interactor.
    return newInstance(rateUsRepositoryProvider.get(), rateUsStarterProvider.get(), configProvider.get(), timeProviderProvider.get(), analyticsProvider.get());
  }

  public static RateUsInteractorImpl_Factory create(
      Provider<RateUsStorage> rateUsRepositoryProvider,
      Provider<RateUsLauncher> rateUsStarterProvider, Provider<Config> configProvider,
      Provider<TimeProvider> timeProviderProvider, Provider<Analytics> analyticsProvider) {
    return new RateUsInteractorImpl_Factory(rateUsRepositoryProvider, rateUsStarterProvider, configProvider, timeProviderProvider, analyticsProvider);
  }

  /**
   * Argument order follows the RateUsInteractorImpl constructor.
   */
  public static RateUsInteractorImpl newInstance(RateUsStorage rateUsRepository,
      RateUsLauncher rateUsStarter, Config config, TimeProvider timeProvider,
      Analytics analytics) {
    return new RateUsInteractorImpl(rateUsRepository, rateUsStarter, config, timeProvider, analytics);
  }
}
