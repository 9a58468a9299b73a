/*
 * Dagger factory that builds DebugFeatureFlagsDataPreferencesImpl from a Context. The Context
 * provider is stored at construction and only queried inside get(), so each get() asks the
 * provider again and returns a new instance.
 */
package com.dorrarex.whocalls.core.featureflags;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DebugFeatureFlagsDataPreferencesImpl_Factory implements Factory<DebugFeatureFlagsDataPreferencesImpl> {
  private final Provider<Context> contextProvider;

  public DebugFeatureFlagsDataPreferencesImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DebugFeatureFlagsDataPreferencesImpl get() {
    return newInstance(contextProvider.get());
  }

  public static DebugFeatureFlagsDataPreferencesImpl_Factory create(
      Provider<Context> contextProvider) {
    return new DebugFeatureFlagsDataPreferencesImpl_Factory(contextProvider);
  }

  public static DebugFeatureFlagsDataPreferencesImpl newInstance(Context context) {
    return new DebugFeatureFlagsDataPreferencesImpl(context);
  }
}
