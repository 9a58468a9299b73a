/*
 * Dagger factory that creates ActivationModelsMapperImpl from five Providers: Platform, Config,
 * SettingsStorage, TokenRequester and Gson. create only stores the Providers. get resolves each of
 * them once and forwards the values to newInstance, which calls the package-private constructor;
 * sharing that package is what lets it reach the constructor.
 */
package com.dorrarex.whocalls.feature.license.repository;

import com.google.gson.Gson;
import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.dorrarex.whocalls.feature.license.interfaces.TokenRequester;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivationModelsMapperImpl_Factory implements Factory<ActivationModelsMapperImpl> {
  private final Provider<Platform> platformProvider;

  private final Provider<Config> configProvider;

  private final Provider<SettingsStorage> settingsStorageProvider;

  private final Provider<TokenRequester> activationApiProvider;

  private final Provider<Gson> gsonProvider;

  public ActivationModelsMapperImpl_Factory(Provider<Platform> platformProvider,
      Provider<Config> configProvider, Provider<SettingsStorage> settingsStorageProvider,
      Provider<TokenRequester> activationApiProvider, Provider<Gson> gsonProvider) {
    this.platformProvider = platformProvider;
    this.configProvider = configProvider;
    this.settingsStorageProvider = settingsStorageProvider;
    this.activationApiProvider = activationApiProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ActivationModelsMapperImpl get() {
    // Every call builds a new mapper, resolving the Providers in the constructor's argument order.
    // No instance is cached here, so any sharing must come from how this factory is bound.
    return newInstance(platformProvider.get(), configProvider.get(), settingsStorageProvider.get(), activationApiProvider.get(), gsonProvider.get());
  }

  public static ActivationModelsMapperImpl_Factory create(Provider<Platform> platformProvider,
      Provider<Config> configProvider, Provider<SettingsStorage> settingsStorageProvider,
      Provider<TokenRequester> activationApiProvider, Provider<Gson> gsonProvider) {
    return new ActivationModelsMapperImpl_Factory(platformProvider, configProvider, settingsStorageProvider, activationApiProvider, gsonProvider);
  }

  /**
   * Static entry point that skips the Providers, for callers that already hold the five
   * dependencies.
   */
  public static ActivationModelsMapperImpl newInstance(Platform platform, Config config,
      SettingsStorage settingsStorage, TokenRequester activationApi, Gson gson) {
    return new ActivationModelsMapperImpl(platform, config, settingsStorage, activationApi, gson);
  }
}
