/*
 * Dagger factory for CustomizationConfigBase. get() takes a CustomizationLoader from its provider
 * and hands it to newInstance, which constructs a new CustomizationConfigBase.
 */
package com.dorrarex.whocalls.core.platform;

import com.dorrarex.whocalls.core.platform.customization.CustomizationLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomizationConfigImpl_Factory implements Factory<CustomizationConfigBase> {
  private final Provider<CustomizationLoader> customizationProvider;

  public CustomizationConfigImpl_Factory(Provider<CustomizationLoader> customizationProvider) {
    this.customizationProvider = customizationProvider;
  }

  @Override
  public CustomizationConfigBase get() {
    // Nothing is cached here: each call builds another instance from the loader the provider
    // returns.
    return newInstance(customizationProvider.get());
  }

  public static CustomizationConfigImpl_Factory create(
      Provider<CustomizationLoader> customizationProvider) {
    return new CustomizationConfigImpl_Factory(customizationProvider);
  }

  /**
   * Builds the config directly when the loader is already at hand.
   */
  public static CustomizationConfigBase newInstance(CustomizationLoader customization) {
    return new CustomizationConfigBase(customization);
  }
}
