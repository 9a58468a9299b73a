package com.dorrarex.whocalls.feature.license.di;

import com.google.gson.Gson;
import com.dorrarex.whocalls.feature.license.data.LicenseApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Dagger factory for LicenseApi. Each get() takes a client builder from its provider, and
 * createApi changes that builder. Whether builders are shared depends on how that provider is
 * bound.
 */
public final class RemoteModule_ProvideActivationApiFactory implements Factory<LicenseApi> {
  private final RemoteModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient.Builder> okHttpBuilderProvider;

  private final Provider<Interceptor> interceptorProvider;

  private final Provider<String> urlProvider;

  /**
   * The interceptor and URL come from whichever bindings the component supplies. This class does
   * not choose between the activation and registration ones.
   */
  public RemoteModule_ProvideActivationApiFactory(RemoteModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient.Builder> okHttpBuilderProvider,
      Provider<Interceptor> interceptorProvider, Provider<String> urlProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpBuilderProvider = okHttpBuilderProvider;
    this.interceptorProvider = interceptorProvider;
    this.urlProvider = urlProvider;
  }

  @Override
  public LicenseApi get() {
    return proxyActivationApi(module, gsonProvider.get(), okHttpBuilderProvider.get(), interceptorProvider.get(), urlProvider.get());
  }

  public static RemoteModule_ProvideActivationApiFactory create(RemoteModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient.Builder> okHttpBuilderProvider,
      Provider<Interceptor> interceptorProvider, Provider<String> urlProvider) {
    return new RemoteModule_ProvideActivationApiFactory(module, gsonProvider, okHttpBuilderProvider, interceptorProvider, urlProvider);
  }

  public static LicenseApi proxyActivationApi(RemoteModule instance, Gson gson,
      OkHttpClient.Builder okHttpBuilder, Interceptor interceptor, String url) {
    // A null API from the module throws NullPointerException instead of being injected.
    return Preconditions.checkNotNull(instance.createActivationApi(gson, okHttpBuilder, interceptor, url), "Cannot return null from a non-@Nullable @Provides method");
  }
}
