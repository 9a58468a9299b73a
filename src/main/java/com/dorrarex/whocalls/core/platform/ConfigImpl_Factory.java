/*
 * Dagger factory for PlatformConfig. get() takes a Context and a CustomizationLoader from its
 * providers and passes them to newInstance, which calls the PlatformConfig constructor.
 */
package com.dorrarex.whocalls.core.platform;

import android.content.Context;

import com.dorrarex.whocalls.core.platform.customization.CustomizationLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigImpl_Factory implements Factory<PlatformConfig> {
  private final Provider<Context> contextProvider;

  private final Provider<CustomizationLoader> customizationProvider;

  public ConfigImpl_Factory(Provider<Context> contextProvider,
      Provider<CustomizationLoader> customizationProvider) {
    this.contextProvider = contextProvider;
    this.customizationProvider = customizationProvider;
  }

  @Override
  public PlatformConfig get() {
    // A new PlatformConfig is built on every get(), because the factory keeps no instance.
    return newInstance(contextProvider.get(), customizationProvider.get());
  }

  public static ConfigImpl_Factory create(Provider<Context> contextProvider,
      Provider<CustomizationLoader> customizationProvider) {
    return new ConfigImpl_Factory(contextProvider, customizationProvider);
  }

  /**
   * Builds the config directly when both dependencies are already at hand.
   */
  public static PlatformConfig newInstance(Context context, CustomizationLoader customization) {
    return new PlatformConfig(context, customization);
  }
}
