/*
 * Dagger factory that builds a ContactInfoMapper from feature flag settings and remote
 * configuration. newInstance calls the constructor directly with both, and create only keeps the
 * providers, so nothing is resolved before get().
 */
package com.dorrarex.whocalls.feature.contactinfo.data;

import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig;
import com.dorrarex.whocalls.feature.remote.RemoteConfigDataProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ContactInfoMapper per get(). Both the feature flags provider and the remote config
 * provider are read at that moment.
 */
public final class ContactMapper_Factory implements Factory<ContactInfoMapper> {
  private final Provider<FeatureFlagsConfig> featureFlagsConfig;

  private final Provider<RemoteConfigDataProvider> remoteConfig;

  public ContactMapper_Factory(Provider<FeatureFlagsConfig> featureFlagsConfig,
      Provider<RemoteConfigDataProvider> remoteConfig) {
    this.featureFlagsConfig = featureFlagsConfig;
    this.remoteConfig = remoteConfig;
  }

  @Override
  public ContactInfoMapper get() {
    // Feature flags are fetched before remote config, matching the constructor's argument order.
    return newInstance(featureFlagsConfig.get(), remoteConfig.get());
  }

  public static ContactInfoMapper newInstance(FeatureFlagsConfig featureFlagsConfig,
      RemoteConfigDataProvider remoteConfig) {
    return new ContactInfoMapper(featureFlagsConfig, remoteConfig);
  }

  /**
   * Each call returns a new factory holding the given providers; no instance is shared between
   * calls.
   */
  public static ContactMapper_Factory create(Provider<FeatureFlagsConfig> featureFlagsConfig,
      Provider<RemoteConfigDataProvider> remoteConfig) {
    return new ContactMapper_Factory(featureFlagsConfig, remoteConfig);
  }
}
