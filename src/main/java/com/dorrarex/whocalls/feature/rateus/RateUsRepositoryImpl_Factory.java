/*
 * Dagger factory that returns a RateUsSettingsStorage built from a settings storage, an
 * Availability and a network state manager. The settings storage and the Availability are resolved
 * when get runs. The network state manager is wrapped in a Lazy, so it is only obtained when the
 * storage first asks for it.
 */
package com.dorrarex.whocalls.feature.rateus;

import com.dorrarex.whocalls.core.network.NetworkStateManager;
import com.dorrarex.whocalls.core.platform.Availability;
import com.dorrarex.whocalls.core.platform.SettingsStorage;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RateUsRepositoryImpl_Factory implements Factory<RateUsSettingsStorage> {
  private final Provider<SettingsStorage> settingsStorageProvider;

  /**
   * Supplies the Availability passed as the platformStorage argument.
   */
  private final Provider<Availability> platformStorageProvider;

  private final Provider<NetworkStateManager> networkStateManagerProvider;

  public RateUsRepositoryImpl_Factory(Provider<SettingsStorage> settingsStorageProvider,
      Provider<Availability> platformStorageProvider,
      Provider<NetworkStateManager> networkStateManagerProvider) {
    this.settingsStorageProvider = settingsStorageProvider;
    this.platformStorageProvider = platformStorageProvider;
    this.networkStateManagerProvider = networkStateManagerProvider;
  }

  @Override
  public RateUsSettingsStorage get() {
    // DoubleCheck.lazy calls the network provider at most once for each returned storage and
    // caches the result in that Lazy.
    return newInstance(settingsStorageProvider.get(), platformStorageProvider.get(), DoubleCheck.lazy(networkStateManagerProvider));
  }

  public static RateUsRepositoryImpl_Factory create(Provider<SettingsStorage> settingsStorageProvider,
      Provider<Availability> platformStorageProvider,
      Provider<NetworkStateManager> networkStateManagerProvider) {
    return new RateUsRepositoryImpl_Factory(settingsStorageProvider, platformStorageProvider, networkStateManagerProvider);
  }

  /**
   * Direct construction from resolved dependencies; the network manager must already be wrapped in
   * a Lazy.
   */
  public static RateUsSettingsStorage newInstance(SettingsStorage settingsStorage,
      Availability platformStorage, Lazy<NetworkStateManager> networkStateManager) {
    return new RateUsSettingsStorage(settingsStorage, platformStorage, networkStateManager);
  }
}
