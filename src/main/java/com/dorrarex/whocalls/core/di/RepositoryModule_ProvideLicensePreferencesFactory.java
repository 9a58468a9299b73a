/*
 * Dagger factory that supplies the SharedPreferences built by RepositoryModule.licensePreferences.
 * It holds the module and a Context provider. Each get() fetches a Context and passes it to the
 * static provide method, which calls the module and rejects a null result.
 */
package com.dorrarex.whocalls.core.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideLicensePreferencesFactory implements Factory<SharedPreferences> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideLicensePreferencesFactory(RepositoryModule module, 
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static SharedPreferences provideLicensePreferences(RepositoryModule instance,
      Context context) {
    SharedPreferences provided = instance.licensePreferences(context);
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null, so the graph never injects null here.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_ProvideLicensePreferencesFactory create(RepositoryModule module,
      Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideLicensePreferencesFactory(module, contextProvider);
  }

  @Override
  public SharedPreferences get() {
    // The Context provider is asked again on every get(), and the module is called again each
    // time.
    return provideLicensePreferences(module, contextProvider.get());
  }
}
