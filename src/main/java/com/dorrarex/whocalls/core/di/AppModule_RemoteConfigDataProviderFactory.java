/*
 * Supplies the RemoteConfigDataProvider by fetching an EulaManager and a Config and passing them
 * to AppModule.createRemoteConfigDataProvider. Construction stores only the providers, so values
 * are fetched inside get(). A null result throws NullPointerException.
 */
package com.dorrarex.whocalls.core.di;

import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.feature.eula.EulaManager;
import com.dorrarex.whocalls.feature.remote.RemoteConfigDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_RemoteConfigDataProviderFactory implements Factory<RemoteConfigDataProvider> {
  private final AppModule module;

  private final Provider<EulaManager> eulaManagerProvider;

  private final Provider<Config> configProvider;

  public AppModule_RemoteConfigDataProviderFactory(AppModule module,
      Provider<EulaManager> eulaManagerProvider, Provider<Config> configProvider) {
    this.module = module;
    this.eulaManagerProvider = eulaManagerProvider;
    this.configProvider = configProvider;
  }

  /**
   * For callers with both values ready. EulaManager comes first, then Config, as the module method
   * expects.
   */
  public static RemoteConfigDataProvider provideRemoteConfigDataProvider(AppModule instance,
      EulaManager eulaManager, Config config) {
    return Preconditions.checkNotNull(
        instance.createRemoteConfigDataProvider(eulaManager, config), 
        "Cannot return null from a non-@Nullable @Provides method");
    }

  public static AppModule_RemoteConfigDataProviderFactory create(AppModule module,
      Provider<EulaManager> eulaManagerProvider, Provider<Config> configProvider) {
    return new AppModule_RemoteConfigDataProviderFactory(module, eulaManagerProvider, configProvider);
  }

  @Override
  public RemoteConfigDataProvider get() {
    // Queries both providers and the module on every call, with no caching.
    return provideRemoteConfigDataProvider(module, eulaManagerProvider.get(), configProvider.get());
  }
}
