/*
 * Dagger factory that builds a MigrationRepositoryImpl from three providers. create wraps the
 * providers. get resolves each one on every call and passes the values to newInstance, so each get
 * returns a new repository. newInstance also lets callers build one directly from values they
 * already hold.
 */
package com.dorrarex.whocalls.core.migration.data;

import android.content.Context;

import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.dorrarex.whocalls.core.version.ReleaseVersionProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MigrationRepositoryImpl_Factory implements Factory<MigrationRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<SettingsStorage> settingsStorageProvider;

  private final Provider<ReleaseVersionProvider> releaseVersionProvider;

  public MigrationRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<ReleaseVersionProvider> releaseVersionProvider) {
    this.contextProvider = contextProvider;
    this.settingsStorageProvider = settingsStorageProvider;
    this.releaseVersionProvider = releaseVersionProvider;
  }

  /**
   * There is no caching here: two get calls give two separate repositories, each using whatever
   * the providers return at that moment.
   */
  @Override
  public MigrationRepositoryImpl get() {
    return newInstance(contextProvider.get(), settingsStorageProvider.get(), releaseVersionProvider.get());
  }

  public static MigrationRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<ReleaseVersionProvider> releaseVersionProvider) {
    return new MigrationRepositoryImpl_Factory(contextProvider, settingsStorageProvider, releaseVersionProvider);
  }

  /**
   * Skips the providers entirely; the arguments go straight to the constructor without null
   * checks.
   */
  public static MigrationRepositoryImpl newInstance(Context context,
      SettingsStorage settingsStorage, ReleaseVersionProvider releaseVersionProvider) {
    return new MigrationRepositoryImpl(context, settingsStorage, releaseVersionProvider);
  }
}
