package com.dorrarex.whocalls.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import unnamed.TeligentApi;

/**
 * Dagger factory for TeligentApi with the module as its only dependency. Each get() calls
 * createTeligentApi, so every call builds a new OkHttp client and Retrofit instance. A null result
 * is rejected.
 */
public final class TeligentModule_ProvideTeligentApiFactory implements Factory<TeligentApi> {
  private final TeligentModule module;

  public TeligentModule_ProvideTeligentApiFactory(TeligentModule module) {
    this.module = module;
  }

  public static TeligentApi provideTeligentApi(TeligentModule instance) {
    TeligentApi provided = instance.createTeligentApi();
    // Preconditions.checkNotNull throws NullPointerException with this message on a null return.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TeligentModule_ProvideTeligentApiFactory create(TeligentModule module) {
    return new TeligentModule_ProvideTeligentApiFactory(module);
  }

  @Override
  public TeligentApi get() {
    return provideTeligentApi(module);
  }
}
