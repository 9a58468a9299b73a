package com.dorrarex.whocalls.feature.license.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Dagger factory for the SSLSocketFactory. Each get() fetches a trust manager and calls
 * createSslSocketFactory again, so nothing is cached here.
 */
public final class RemoteModule_GetSslSocketFactoryFactory implements Factory<SSLSocketFactory> {
  private final RemoteModule module;

  private final Provider<X509TrustManager> trustManagerProvider;

  public RemoteModule_GetSslSocketFactoryFactory(RemoteModule module,
      Provider<X509TrustManager> trustManagerProvider) {
    this.module = module;
    this.trustManagerProvider = trustManagerProvider;
  }

  @Override
  public SSLSocketFactory get() {
    return proxySslSocketFactory(module, trustManagerProvider.get());
  }

  public static RemoteModule_GetSslSocketFactoryFactory create(RemoteModule module,
      Provider<X509TrustManager> trustManagerProvider) {
    return new RemoteModule_GetSslSocketFactoryFactory(module, trustManagerProvider);
  }

  public static SSLSocketFactory proxySslSocketFactory(RemoteModule instance,
      X509TrustManager trustManager) {
    // A null result throws NullPointerException with this message instead of being injected.
    return Preconditions.checkNotNull(instance.createSslSocketFactory(trustManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
