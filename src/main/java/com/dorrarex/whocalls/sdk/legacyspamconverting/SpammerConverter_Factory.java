/*
 * Builds SpammerConverter instances from two providers: get() asks both providers for their
 * current values on every call and passes them to newInstance, so each get() yields a new
 * converter. create only wraps the providers, while newInstance skips them and calls the
 * constructor with the given values.
 */
package com.dorrarex.whocalls.sdk.legacyspamconverting;

import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.dorrarex.whocalls.sdk.SdkWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpammerConverter_Factory implements Factory<SpammerConverter> {
  private final Provider<SettingsStorage> settingsProvider;

  private final Provider<SdkWrapper> wrapperProvider;

  public SpammerConverter_Factory(
      Provider<SettingsStorage> settingsProvider, Provider<SdkWrapper> wrapperProvider) {
    this.settingsProvider = settingsProvider;
    this.wrapperProvider = wrapperProvider;
  }

  @Override
  public SpammerConverter get() {
    return newInstance(settingsProvider.get(), wrapperProvider.get());
  }

  public static SpammerConverter_Factory create(Provider<SettingsStorage> settingsProvider,
      Provider<SdkWrapper> wrapperProvider) {
    return new SpammerConverter_Factory(settingsProvider, wrapperProvider);
  }

  public static SpammerConverter newInstance(SettingsStorage settings, SdkWrapper wrapper) {
    return new SpammerConverter(settings, wrapper);
  }
}
