/*
 * Dagger factory that builds RegionInfoInteractorImpl from a RangeLoader, the feature flag config
 * and the remote config data provider. The component keeps the factory made by create(). Each
 * get() pulls a value from all three providers and hands them to newInstance, which only calls the
 * constructor.
 */
package com.dorrarex.whocalls.feature.regions.domain.impl;

import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig;
import com.dorrarex.whocalls.feature.remote.RemoteConfigDataProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import unnamed.RangeLoader;

public final class RegionInfoInteractorImpl_Factory implements Factory<RegionInfoInteractorImpl> {
  private final Provider<RangeLoader> storeProvider;

  private final Provider<FeatureFlagsConfig> configProvider;

  private final Provider<RemoteConfigDataProvider> remoteConfigProvider;

  public RegionInfoInteractorImpl_Factory(Provider<RangeLoader> storeProvider,
      Provider<FeatureFlagsConfig> configProvider,
      Provider<RemoteConfigDataProvider> remoteConfigProvider) {
    this.storeProvider = storeProvider;
    this.configProvider = configProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public RegionInfoInteractorImpl get() {
    // Providers are read in constructor order. Whether each get() receives a shared object or a
    // new one depends on how the providers are scoped.
    return newInstance(storeProvider.get(), configProvider.get(), remoteConfigProvider.get());
  }

  public static RegionInfoInteractorImpl_Factory create(Provider<RangeLoader> storeProvider,
      Provider<FeatureFlagsConfig> configProvider,
      Provider<RemoteConfigDataProvider> remoteConfigProvider) {
    return new RegionInfoInteractorImpl_Factory(storeProvider, configProvider, remoteConfigProvider);
  }

  public static RegionInfoInteractorImpl newInstance(RangeLoader store, FeatureFlagsConfig config,
      RemoteConfigDataProvider remoteConfig) {
    return new RegionInfoInteractorImpl(store, config, remoteConfig);
  }
}
