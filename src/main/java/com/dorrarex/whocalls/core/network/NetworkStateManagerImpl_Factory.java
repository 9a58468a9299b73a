package com.dorrarex.whocalls.core.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a NetworkStateManagerImpl (the injected Context is not used); it has no cache, so each
 * get() returns a new instance.
 */
public final class NetworkStateManagerImpl_Factory implements Factory<NetworkStateManagerImpl> {
  private final Provider<Context> contextProvider;

  public NetworkStateManagerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkStateManagerImpl get() {
    // The Context is taken from the provider on every call, not once at construction.
    return newInstance(contextProvider.get());
  }

  public static NetworkStateManagerImpl_Factory create(Provider<Context> contextProvider) {
    return new NetworkStateManagerImpl_Factory(contextProvider);
  }

  public static NetworkStateManagerImpl newInstance(Context context) {
    return new NetworkStateManagerImpl();
  }
}
