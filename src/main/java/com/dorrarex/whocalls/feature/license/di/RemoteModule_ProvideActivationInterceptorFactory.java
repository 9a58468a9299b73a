package com.dorrarex.whocalls.feature.license.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

/**
 * Dagger factory for the activation interceptor. Each get() returns a new lambda from
 * createActivationInterceptor.
 */
public final class RemoteModule_ProvideActivationInterceptorFactory implements Factory<Interceptor> {
  private final RemoteModule module;

  public RemoteModule_ProvideActivationInterceptorFactory(RemoteModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return proxyActivationInterceptor(module);
  }

  public static RemoteModule_ProvideActivationInterceptorFactory create(RemoteModule module) {
    return new RemoteModule_ProvideActivationInterceptorFactory(module);
  }

  public static Interceptor proxyActivationInterceptor(RemoteModule instance) {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createActivationInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
