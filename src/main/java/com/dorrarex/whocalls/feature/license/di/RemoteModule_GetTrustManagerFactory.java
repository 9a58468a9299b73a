package com.dorrarex.whocalls.feature.license.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import javax.net.ssl.X509TrustManager;

/**
 * Dagger factory for the X509TrustManager. Each get() re-reads the certificate asset through
 * createTrustManager, because no result is cached here.
 */
public final class RemoteModule_GetTrustManagerFactory implements Factory<X509TrustManager> {
  private final RemoteModule module;

  private final Provider<Context> contextProvider;

  public RemoteModule_GetTrustManagerFactory(RemoteModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public X509TrustManager get() {
    return proxyTrustManager(module, contextProvider.get());
  }

  public static RemoteModule_GetTrustManagerFactory create(RemoteModule module,
      Provider<Context> contextProvider) {
    return new RemoteModule_GetTrustManagerFactory(module, contextProvider);
  }

  public static X509TrustManager proxyTrustManager(RemoteModule instance, Context context) {
    // A null from the module throws NullPointerException instead of being injected.
    return Preconditions.checkNotNull(instance.createTrustManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
