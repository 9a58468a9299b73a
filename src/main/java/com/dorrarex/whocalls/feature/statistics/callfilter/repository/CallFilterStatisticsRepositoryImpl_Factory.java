/*
 * Dagger factory that assembles CallFilterStatisticsRepository from five providers. The
 * constructor stores preferences, SIM count manager, config, cache and SDK wrapper providers. get
 * resolves all five on each call and forwards them to newInstance in constructor order, so every
 * call produces a new repository built from whatever each provider returns at that moment. create
 * builds the factory from the providers, and newInstance constructs directly from resolved values.
 */
package com.dorrarex.whocalls.feature.statistics.callfilter.repository;

import android.content.SharedPreferences;

import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.core.sim.SimCountManager;
import com.dorrarex.whocalls.sdk.SdkWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallFilterStatisticsRepositoryImpl_Factory implements Factory<CallFilterStatisticsRepository> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<SimCountManager> simCardInfoProvider;

  private final Provider<Config> configProvider;

  /**
   * Typed as the cache interface, so any bound implementation can be supplied.
   */
  private final Provider<CallFilterStatisticsCache> cacheProvider;

  private final Provider<SdkWrapper> sdkWrapperProvider;

  public CallFilterStatisticsRepositoryImpl_Factory(Provider<SharedPreferences> preferencesProvider,
      Provider<SimCountManager> simCardInfoProvider, Provider<Config> configProvider,
      Provider<CallFilterStatisticsCache> cacheProvider, Provider<SdkWrapper> sdkWrapperProvider) {
    this.preferencesProvider = preferencesProvider;
    this.simCardInfoProvider = simCardInfoProvider;
    this.configProvider = configProvider;
    this.cacheProvider = cacheProvider;
    this.sdkWrapperProvider = sdkWrapperProvider;
  }

  @Override
  public CallFilterStatisticsRepository get() {
    // Providers are resolved in the constructor's parameter order; reordering the arguments would
    // need a matching change in newInstance.
    return newInstance(preferencesProvider.get(), simCardInfoProvider.get(), configProvider.get(), cacheProvider.get(), sdkWrapperProvider.get());
  }

  public static CallFilterStatisticsRepositoryImpl_Factory create(
      Provider<SharedPreferences> preferencesProvider,
      Provider<SimCountManager> simCardInfoProvider, Provider<Config> configProvider,
      Provider<CallFilterStatisticsCache> cacheProvider,
      Provider<SdkWrapper> sdkWrapperProvider) {
    return new CallFilterStatisticsRepositoryImpl_Factory(preferencesProvider, simCardInfoProvider, configProvider, cacheProvider, sdkWrapperProvider);
  }

  /**
   * Builds the repository directly, with no provider involved.
   */
  public static CallFilterStatisticsRepository newInstance(SharedPreferences preferences,
      SimCountManager simCardInfo, Config config, CallFilterStatisticsCache cache,
      SdkWrapper sdkWrapper) {
    return new CallFilterStatisticsRepository(preferences, simCardInfo, config, cache, sdkWrapper);
  }
}
