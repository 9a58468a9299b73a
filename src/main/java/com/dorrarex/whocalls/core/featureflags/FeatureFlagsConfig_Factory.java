/*
 * Dagger factory that wraps a FeatureFlagsRepository in a FeatureFlagsConfig. get() fetches the
 * repository from its provider on every call, so the implementation the config wraps depends on
 * how that provider is bound, for example through FeatureFlagsModule.
 */
package com.dorrarex.whocalls.core.featureflags;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureFlagsConfig_Factory implements Factory<FeatureFlagsConfig> {
  private final Provider<FeatureFlagsRepository> repositoryProvider;

  public FeatureFlagsConfig_Factory(Provider<FeatureFlagsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FeatureFlagsConfig get() {
    return newInstance(repositoryProvider.get());
  }

  public static FeatureFlagsConfig_Factory create(
      Provider<FeatureFlagsRepository> repositoryProvider) {
    return new FeatureFlagsConfig_Factory(repositoryProvider);
  }

  public static FeatureFlagsConfig newInstance(FeatureFlagsRepository repository) {
    return new FeatureFlagsConfig(repository);
  }
}
