/*
 * Supplies CategoryV2Converter objects from a SettingsStorage provider: get() fetches the storage
 * on each call and hands it to newInstance, which calls the constructor, so every get() returns a
 * new object; create only stores the provider.
 */
package com.dorrarex.whocalls.sdk.legacyspamconverting.categories;

import com.dorrarex.whocalls.core.platform.SettingsStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryV2Converter_Factory implements Factory<CategoryV2Converter> {
  private final Provider<SettingsStorage> settingsProvider;

  public CategoryV2Converter_Factory(Provider<SettingsStorage> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public CategoryV2Converter get() {
    return newInstance(settingsProvider.get());
  }

  public static CategoryV2Converter_Factory create(Provider<SettingsStorage> settingsProvider) {
    return new CategoryV2Converter_Factory(settingsProvider);
  }

  public static CategoryV2Converter newInstance(SettingsStorage settings) {
    return new CategoryV2Converter(settings);
  }
}
