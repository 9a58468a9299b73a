/*
 * Dagger factory for CallScreeningRepositoryImpl. get() pulls a Platform and a SettingsStorage
 * from its providers and passes them to newInstance, so each call builds a new repository.
 * create() only wraps the providers, and newInstance lets callers build one directly from ready
 * values.
 */
package com.dorrarex.whocalls.feature.callscreening.data;

import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.core.platform.SettingsStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallScreeningRepositoryImpl_Factory implements Factory<CallScreeningRepositoryImpl> {
  private final Provider<Platform> platformProvider;

  private final Provider<SettingsStorage> settingsStorageProvider;

  public CallScreeningRepositoryImpl_Factory(Provider<Platform> platformProvider,
      Provider<SettingsStorage> settingsStorageProvider) {
    this.platformProvider = platformProvider;
    this.settingsStorageProvider = settingsStorageProvider;
  }

  @Override
  public CallScreeningRepositoryImpl get() {
    // Arguments are passed in the constructor's order, platform first and settings storage second.
    return newInstance(platformProvider.get(), settingsStorageProvider.get());
  }

  public static CallScreeningRepositoryImpl_Factory create(Provider<Platform> platformProvider,
      Provider<SettingsStorage> settingsStorageProvider) {
    return new CallScreeningRepositoryImpl_Factory(platformProvider, settingsStorageProvider);
  }

  public static CallScreeningRepositoryImpl newInstance(Platform platform,
      SettingsStorage settingsStorage) {
    return new CallScreeningRepositoryImpl(platform, settingsStorage);
  }
}
