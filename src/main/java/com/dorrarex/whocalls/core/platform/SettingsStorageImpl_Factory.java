/*
 * Dagger factory for SharedPreferencesSettingsStorage. get() wraps the SharedPreferences provider
 * with DoubleCheck.lazy, reads a PermissionsRepository and a Gson directly, and passes all three
 * to newInstance. Because of the Lazy wrapper, building the storage does not itself request the
 * SharedPreferences: the first Lazy.get() does, and later calls on that Lazy return the same
 * object.
 */
package com.dorrarex.whocalls.core.platform;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsStorageImpl_Factory implements Factory<SharedPreferencesSettingsStorage> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<PermissionsRepository> permissionsRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  public SettingsStorageImpl_Factory(Provider<SharedPreferences> preferencesProvider,
      Provider<PermissionsRepository> permissionsRepositoryProvider,
      Provider<Gson> gsonProvider) {
    this.preferencesProvider = preferencesProvider;
    this.permissionsRepositoryProvider = permissionsRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SharedPreferencesSettingsStorage get() {
    // Unlike the preferences, the repository and Gson are fetched at once, when the storage is
    // built.
    return newInstance(DoubleCheck.lazy(preferencesProvider), permissionsRepositoryProvider.get(), gsonProvider.get());
  }

  public static SettingsStorageImpl_Factory create(Provider<SharedPreferences> preferencesProvider,
      Provider<PermissionsRepository> permissionsRepositoryProvider,
      Provider<Gson> gsonProvider) {
    return new SettingsStorageImpl_Factory(preferencesProvider, permissionsRepositoryProvider, gsonProvider);
  }

  public static SharedPreferencesSettingsStorage newInstance(
      Lazy<SharedPreferences> preferencesLazy, PermissionsRepository permissionsRepository,
      Gson gson) {
    return new SharedPreferencesSettingsStorage(preferencesLazy, permissionsRepository, gson);
  }
}
