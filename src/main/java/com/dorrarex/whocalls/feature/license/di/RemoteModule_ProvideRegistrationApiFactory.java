package com.dorrarex.whocalls.feature.license.di;

import com.google.gson.Gson;
import com.dorrarex.whocalls.feature.license.data.OrderApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Dagger factory for OrderApi. Each get() takes a client builder from its provider, and createApi
 * changes that builder. Whether builders are shared depends on how that provider is bound.
 */
public final class RemoteModule_ProvideRegistrationApiFactory implements Factory<OrderApi> {
  private final RemoteModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient.Builder> okHttpBuilderProvider;

  private final Provider<Interceptor> interceptorProvider;

  private final Provider<String> urlProvider;

  /**
   * The interceptor and URL come from whichever bindings the component supplies. This class does
   * not choose between the registration and activation ones.
   */
  public RemoteModule_ProvideRegistrationApiFactory(RemoteModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient.Builder> okHttpBuilderProvider,
      Provider<Interceptor> interceptorProvider, Provider<String> urlProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpBuilderProvider = okHttpBuilderProvider;
    this.interceptorProvider = interceptorProvider;
    this.urlProvider = urlProvider;
  }

  @Override
  public OrderApi get() {
    return proxyRegistrationApi(module, gsonProvider.get(), okHttpBuilderProvider.get(), interceptorProvider.get(), urlProvider.get());
  }

  public static RemoteModule_ProvideRegistrationApiFactory create(RemoteModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient.Builder> okHttpBuilderProvider,
      Provider<Interceptor> interceptorProvider, Provider<String> urlProvider) {
    return new RemoteModule_ProvideRegistrationApiFactory(module, gsonProvider, okHttpBuilderProvider, interceptorProvider, urlProvider);
  }

  public static OrderApi proxyRegistrationApi(RemoteModule instance, Gson gson,
      OkHttpClient.Builder okHttpBuilder, Interceptor interceptor, String url) {
    // A null API from the module throws NullPointerException instead of being injected.
    return Preconditions.checkNotNull(instance.createRegistrationApi(gson, okHttpBuilder, interceptor, url), "Cannot return null from a non-@Nullable @Provides method");
  }
}
