/*
 * Builds IncompatibleAppsInfoImpl objects for Dagger from three providers: the incompatible
 * package names, an AppManager and Config. Each get() call pulls a value from every provider and
 * constructs a new instance. create() wraps the providers, and newInstance() builds directly from
 * objects the caller already has.
 */
package com.dorrarex.whocalls.feature.incompatibleapps;

import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.feature.ads.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IncompatibleAppsInfoImpl_Factory implements Factory<IncompatibleAppsInfoImpl> {
  private final Provider<IncompatiblePackagesProvider> incompatiblePackagesProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Config> configProvider;

  public IncompatibleAppsInfoImpl_Factory(
      Provider<IncompatiblePackagesProvider> incompatiblePackagesProvider,
      Provider<AppManager> appManagerProvider, Provider<Config> configProvider) {
    this.incompatiblePackagesProvider = incompatiblePackagesProvider;
    this.appManagerProvider = appManagerProvider;
    this.configProvider = configProvider;
  }

  public static IncompatibleAppsInfoImpl newInstance(
      IncompatiblePackagesProvider incompatiblePackagesProvider, AppManager appManager,
      Config config) {
    return new IncompatibleAppsInfoImpl(incompatiblePackagesProvider, appManager, config);
  }

  public static IncompatibleAppsInfoImpl_Factory create(
      Provider<IncompatiblePackagesProvider> incompatiblePackagesProvider,
      Provider<AppManager> appManagerProvider, Provider<Config> configProvider) {
    return new IncompatibleAppsInfoImpl_Factory(incompatiblePackagesProvider, appManagerProvider, configProvider);
  }

  @Override
  public IncompatibleAppsInfoImpl get() {
    // Providers are resolved in constructor argument order. Whether they return shared or new
    // objects depends on how each one was bound, not on this factory.
    return newInstance(incompatiblePackagesProvider.get(), appManagerProvider.get(), configProvider.get());
  }
}
