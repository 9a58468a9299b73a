package com.dorrarex.whocalls.feature.license.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * Dagger factory for the HTTP client builder. Each get() creates a new builder with timeouts, TLS
 * settings and a logging interceptor. The factory and trust manager providers are each called once
 * per get().
 */
public final class RemoteModule_ProvideOkhttpClientFactory implements Factory<OkHttpClient.Builder> {
  private final RemoteModule module;

  private final Provider<SSLSocketFactory> sslSocketFactoryProvider;

  private final Provider<X509TrustManager> trustManagerProvider;

  public RemoteModule_ProvideOkhttpClientFactory(RemoteModule module,
      Provider<SSLSocketFactory> sslSocketFactoryProvider,
      Provider<X509TrustManager> trustManagerProvider) {
    this.module = module;
    this.sslSocketFactoryProvider = sslSocketFactoryProvider;
    this.trustManagerProvider = trustManagerProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    return proxyOkHttpClient(module, sslSocketFactoryProvider.get(), trustManagerProvider.get());
  }

  public static RemoteModule_ProvideOkhttpClientFactory create(RemoteModule module,
      Provider<SSLSocketFactory> sslSocketFactoryProvider,
      Provider<X509TrustManager> trustManagerProvider) {
    return new RemoteModule_ProvideOkhttpClientFactory(module, sslSocketFactoryProvider, trustManagerProvider);
  }

  public static OkHttpClient.Builder proxyOkHttpClient(RemoteModule instance,
      SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
    // A null builder from the module throws NullPointerException instead of being injected.
    return Preconditions.checkNotNull(instance.createOkHttpClientBuilder(sslSocketFactory, trustManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
