package com.dorrarex.whocalls.feature.license.di;

import com.dorrarex.whocalls.core.platform.Config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

/**
 * Dagger factory for the registration interceptor. Config is fetched on each get(), and the
 * interceptor reads the application version on every request.
 */
public final class RemoteModule_ProvideRegistrationInterceptorFactory implements Factory<Interceptor> {
  private final RemoteModule module;

  private final Provider<Config> configProvider;

  public RemoteModule_ProvideRegistrationInterceptorFactory(RemoteModule module,
      Provider<Config> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public Interceptor get() {
    return proxyRegistrationInterceptor(module, configProvider.get());
  }

  public static RemoteModule_ProvideRegistrationInterceptorFactory create(RemoteModule module,
      Provider<Config> configProvider) {
    return new RemoteModule_ProvideRegistrationInterceptorFactory(module, configProvider);
  }

  public static Interceptor proxyRegistrationInterceptor(RemoteModule instance,
      Config config) {
    // A null interceptor throws NullPointerException instead of being injected.
    return Preconditions.checkNotNull(instance.createRegistrationInterceptor(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
