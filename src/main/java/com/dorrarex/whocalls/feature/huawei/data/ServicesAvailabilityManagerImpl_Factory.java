/*
 * Dagger factory that builds a ServicesAvailabilityManagerImpl on each get, reading the Context
 * and DebugOptions from their providers at that moment.
 */
package com.dorrarex.whocalls.feature.huawei.data;

import android.content.Context;

import com.dorrarex.whocalls.core.featureflags.DebugOptions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServicesAvailabilityManagerImpl_Factory implements Factory<ServicesAvailabilityManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<DebugOptions> debugOptionsProvider;

  public ServicesAvailabilityManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<DebugOptions> debugOptionsProvider) {
    this.contextProvider = contextProvider;
    this.debugOptionsProvider = debugOptionsProvider;
  }

  @Override
  public ServicesAvailabilityManagerImpl get() {
    return newInstance(contextProvider.get(), debugOptionsProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public static ServicesAvailabilityManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<DebugOptions> debugOptionsProvider) {
    return new ServicesAvailabilityManagerImpl_Factory(contextProvider, debugOptionsProvider);
  }

  public static ServicesAvailabilityManagerImpl newInstance(Context context,
      DebugOptions debugOptions) {
    // Shared construction path for get and for callers that already hold both dependencies.
    return new ServicesAvailabilityManagerImpl(context, debugOptions);
  }
}
