/*
 * Supplies an Availability by pulling SettingsStorage, Gson and Platform from providers and
 * passing them to AppModule.createPlatformSettings. A null result becomes a NullPointerException.
 * The constructor and create only keep the providers, so none of the three values is fetched
 * before get().
 */
package com.dorrarex.whocalls.core.di;

import com.google.gson.Gson;
import com.dorrarex.whocalls.core.platform.Availability;
import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.core.platform.SettingsStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideProblemDeviceProviderFactory implements Factory<Availability> {
  private final AppModule module;

  private final Provider<SettingsStorage> settingsStorageProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Platform> platformProvider;

  public AppModule_ProvideProblemDeviceProviderFactory(AppModule module,
      Provider<SettingsStorage> settingsStorageProvider, Provider<Gson> gsonProvider,
      Provider<Platform> platformProvider) {
    this.module = module;
    this.settingsStorageProvider = settingsStorageProvider;
    this.gsonProvider = gsonProvider;
    this.platformProvider = platformProvider;
  }

  /**
   * Takes already resolved values in the order settings storage, Gson, platform, which matches
   * createPlatformSettings. Reordering either side breaks the call.
   */
  public static Availability provideProblemDeviceProvider(AppModule instance,
      SettingsStorage settingsStorage, Gson gson, Platform platform) {
    return Preconditions.checkNotNull(
        instance.createPlatformSettings(settingsStorage, gson, platform), 
        "Cannot return null from a non-@Nullable @Provides method");
    }

  public static AppModule_ProvideProblemDeviceProviderFactory create(AppModule module,
      Provider<SettingsStorage> settingsStorageProvider, Provider<Gson> gsonProvider,
      Provider<Platform> platformProvider) {
    return new AppModule_ProvideProblemDeviceProviderFactory(module, settingsStorageProvider, gsonProvider, platformProvider);
  }

  @Override
  public Availability get() {
    // All three providers are queried on each get(), and no Availability is cached here.
    return provideProblemDeviceProvider(module, settingsStorageProvider.get(), gsonProvider.get(), platformProvider.get());
  }
}
