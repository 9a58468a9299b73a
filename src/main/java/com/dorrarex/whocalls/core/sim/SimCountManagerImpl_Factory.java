/*
 * Dagger factory that builds SimCountManagerImpl from a Context provider and a SharedPreferences
 * provider.
 */
package com.dorrarex.whocalls.core.sim;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimCountManagerImpl_Factory implements Factory<SimCountManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public SimCountManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SimCountManagerImpl get() {
    // Reads each provider on every call, so each get() builds a new instance instead of reusing
    // one.
    return newInstance(contextProvider.get(), preferencesProvider.get());
  }

  /**
   * Only wraps the providers; nothing is built until get() is called.
   */
  public static SimCountManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new SimCountManagerImpl_Factory(contextProvider, preferencesProvider);
  }

  /**
   * Skips the providers and constructs directly from values already in hand.
   */
  public static SimCountManagerImpl newInstance(Context context, SharedPreferences preferences) {
    return new SimCountManagerImpl(context, preferences);
  }
}
