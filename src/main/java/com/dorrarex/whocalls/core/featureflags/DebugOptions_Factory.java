/*
 * Dagger factory that builds DebugOptions from SharedPreferences without resolving them up front.
 */
package com.dorrarex.whocalls.core.featureflags;

import android.content.SharedPreferences;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DebugOptions_Factory implements Factory<DebugOptions> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public DebugOptions_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public DebugOptions get() {
    // DoubleCheck.lazy delays the provider call until DebugOptions first asks for the preferences,
    // then caches that one instance. Each get() still creates a new Lazy and a new DebugOptions.
    return newInstance(DoubleCheck.lazy(sharedPreferencesProvider));
  }

  public static DebugOptions_Factory create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DebugOptions_Factory(sharedPreferencesProvider);
  }

  public static DebugOptions newInstance(Lazy<SharedPreferences> sharedPreferences) {
    return new DebugOptions(sharedPreferences);
  }
}
