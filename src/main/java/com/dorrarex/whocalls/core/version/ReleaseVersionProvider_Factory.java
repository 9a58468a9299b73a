/*
 * Dagger factory that builds a ReleaseVersionProvider from a Config provider.
 */
package com.dorrarex.whocalls.core.version;

import com.dorrarex.whocalls.core.platform.Config;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReleaseVersionProvider_Factory implements Factory<ReleaseVersionProvider> {
  private final Provider<Config> configProvider;

  public ReleaseVersionProvider_Factory(Provider<Config> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public ReleaseVersionProvider get() {
    // Each call reads the provider again and returns a new instance; newInstance builds one
    // directly from a Config already in hand.
    return newInstance(configProvider.get());
  }

  public static ReleaseVersionProvider_Factory create(Provider<Config> configProvider) {
    return new ReleaseVersionProvider_Factory(configProvider);
  }

  public static ReleaseVersionProvider newInstance(Config config) {
    return new ReleaseVersionProvider(config);
  }
}
