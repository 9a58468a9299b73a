package com.dorrarex.whocalls.core.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a NetworkClient from the injected Context; it has no cache, so each get() returns a new
 * instance.
 */
public final class NetworkStateManagerImpl_Factory implements Factory<NetworkClient> {
  private final Provider<Context> contextProvider;

  public NetworkStateManagerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkClient get() {
    // The Context is taken from the provider on every call, not once at construction.
    return newInstance(contextProvider.get());
  }

  public static NetworkStateManagerImpl_Factory create(Provider<Context> contextProvider) {
    return new NetworkStateManagerImpl_Factory(contextProvider);
  }

  public static NetworkClient newInstance(Context context) {
    return new NetworkClient(context);
  }
}
