package com.dorrarex.whocalls.feature.eula;

import android.content.SharedPreferences;

import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.core.platform.notificator.DefaultNotificator;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class EulaManagerImpl_Factory implements Factory<EulaManagerImpl> {
  private final Provider<Config> configProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<DefaultNotificator> defaultNotificatorProvider;

  public EulaManagerImpl_Factory(Provider<Config> configProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<DefaultNotificator> defaultNotificatorProvider) {
    this.configProvider = configProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.defaultNotificatorProvider = defaultNotificatorProvider;
  }

  /**
   * Takes a Lazy rather than a value, so the manager controls when the preferences are first
   * obtained.
   */
  public static EulaManagerImpl newInstance(Config config,
                                            Lazy<SharedPreferences> sharedPreferences,
                                            DefaultNotificator defaultNotificator) {
    return new EulaManagerImpl(config, sharedPreferences, defaultNotificator);
  }

  public static EulaManagerImpl_Factory create(Provider<Config> configProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<DefaultNotificator> defaultNotificatorProvider) {
    return new EulaManagerImpl_Factory(configProvider, sharedPreferencesProvider, defaultNotificatorProvider);
  }

  @Override
  public EulaManagerImpl get() {
    // DoubleCheck.lazy defers the preferences provider until first use and then calls it at most
    // once for this manager. Config is resolved immediately.
    return newInstance(configProvider.get(), DoubleCheck.lazy(sharedPreferencesProvider), defaultNotificatorProvider.get());
  }
}
