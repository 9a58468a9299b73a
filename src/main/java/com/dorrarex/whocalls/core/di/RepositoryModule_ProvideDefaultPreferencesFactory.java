/*
 * Supplies the default SharedPreferences by fetching a Context from its provider and passing it to
 * RepositoryModule.defaultPreferences, which opens the package-named private file. A null result
 * throws NullPointerException.
 */
package com.dorrarex.whocalls.core.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideDefaultPreferencesFactory implements Factory<SharedPreferences> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideDefaultPreferencesFactory(RepositoryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static SharedPreferences provideDefaultPreferences(RepositoryModule instance,
      Context context) {
    return Preconditions.checkNotNull(
        instance.defaultPreferences(context), 
        "Cannot return null from a non-@Nullable @Provides method");
    }

  public static RepositoryModule_ProvideDefaultPreferencesFactory create(RepositoryModule module,
      Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideDefaultPreferencesFactory(module, contextProvider);
  }

  @Override
  public SharedPreferences get() {
    // Fetches the Context on each call. Android's getSharedPreferences returns the same object for
    // the same name within a process, so repeated calls share state.
    return provideDefaultPreferences(module, contextProvider.get());
  }
}
