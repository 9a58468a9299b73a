/*
 * Creates RuRegionInfoRepositoryImpl objects from a Context provider; each get() reads the
 * provider and builds a new repository.
 */
package com.dorrarex.whocalls.feature.regions.data.ru;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RuRegionInfoRepositoryImpl_Factory implements Factory<RuRegionInfoRepositoryImpl> {
  private final Provider<Context> contextProvider;

  public RuRegionInfoRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static RuRegionInfoRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new RuRegionInfoRepositoryImpl_Factory(contextProvider);
  }

  /**
   * Builds a repository directly from the given Context, without going through the provider.
   */
  public static RuRegionInfoRepositoryImpl newRuRegionInfoRepositoryImpl(Context context) {
    return new RuRegionInfoRepositoryImpl(context);
  }

  /**
   * No instance is kept, so every call yields a separate repository.
   */
  @Override
  public RuRegionInfoRepositoryImpl get() {
    return newRuRegionInfoRepositoryImpl(contextProvider.get());
  }
}
