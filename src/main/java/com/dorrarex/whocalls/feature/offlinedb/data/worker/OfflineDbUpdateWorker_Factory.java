/*
 * Dagger factory for OfflineDbUpdateWorker. get() resolves a Context on each call and passes it to
 * the package-private constructor through newInstance, so each worker gets its own binder
 * connection and service checker.
 */
package com.dorrarex.whocalls.feature.offlinedb.data.worker;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineDbUpdateWorker_Factory implements Factory<OfflineDbUpdateWorker> {
  private final Provider<Context> contextProvider;

  public OfflineDbUpdateWorker_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OfflineDbUpdateWorker get() {
    return newInstance(contextProvider.get());
  }

  public static OfflineDbUpdateWorker_Factory create(Provider<Context> contextProvider) {
    return new OfflineDbUpdateWorker_Factory(contextProvider);
  }

  /** Proxies {@link OfflineDbUpdateWorker#OfflineDbUpdateWorker(Context)} constructors. */
  public static OfflineDbUpdateWorker newInstance(Context context) {
    return new OfflineDbUpdateWorker(context);
  }
}
