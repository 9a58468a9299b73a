/*
 * Creates EulaManagerImpl for injection from a config provider and a shared-preferences provider.
 * get resolves the config at once. The preferences provider is wrapped with DoubleCheck.lazy, so
 * the preferences are fetched only when the manager first reads them and are then cached in that
 * Lazy.
 */
package com.dorrarex.whocalls.feature.eula;

import android.content.SharedPreferences;

import com.dorrarex.whocalls.core.platform.Config;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class EulaManagerImpl_Factory implements Factory<EulaManagerImpl> {
  private final Provider<Config> configProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public EulaManagerImpl_Factory(Provider<Config> configProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.configProvider = configProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static EulaManagerImpl newInstance(Config config,
                                            Lazy<SharedPreferences> sharedPreferences) {
    return new EulaManagerImpl(config, sharedPreferences);
  }

  public static EulaManagerImpl_Factory create(Provider<Config> configProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new EulaManagerImpl_Factory(configProvider, sharedPreferencesProvider);
  }

  @Override
  public EulaManagerImpl get() {
    // A new Lazy is made on every get, so each manager instance caches its own preferences lookup.
    return newInstance(configProvider.get(), DoubleCheck.lazy(sharedPreferencesProvider));
  }
}
