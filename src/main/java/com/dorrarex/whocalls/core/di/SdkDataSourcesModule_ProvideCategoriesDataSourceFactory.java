/*
 * Dagger factory for the Searcher returned by SdkDataSourcesModule.createCategoriesDataSource. It
 * keeps the module plus providers for Context, SdkWrapper and Gson. Each get() resolves all three
 * and passes them to the static provide method, which builds a new ContactCategoriesProvider and
 * rejects a null result.
 */
package com.dorrarex.whocalls.core.di;

import android.content.Context;

import com.google.gson.Gson;
import com.dorrarex.whocalls.sdk.SdkWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import unnamed.Searcher;

public final class SdkDataSourcesModule_ProvideCategoriesDataSourceFactory implements Factory<Searcher> {
  private final SdkDataSourcesModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SdkWrapper> wrapperProvider;

  /**
   * Which Gson is injected, snake-case or adapter-based, depends on how the graph binds Gson.
   */
  private final Provider<Gson> gsonProvider;

  public SdkDataSourcesModule_ProvideCategoriesDataSourceFactory(SdkDataSourcesModule module,
      Provider<Context> contextProvider, Provider<SdkWrapper> wrapperProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.wrapperProvider = wrapperProvider;
    this.gsonProvider = gsonProvider;
  }

  public static Searcher provideCategoriesDataSource(SdkDataSourcesModule instance,
      Context context, SdkWrapper sdkWrapperImpl, Gson gson) {
    Searcher provided = instance.createCategoriesDataSource(context, sdkWrapperImpl, gson);
    // Preconditions.checkNotNull turns a null return into a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SdkDataSourcesModule_ProvideCategoriesDataSourceFactory create(
      SdkDataSourcesModule module, Provider<Context> contextProvider,
      Provider<SdkWrapper> wrapperProvider, Provider<Gson> gsonProvider) {
    return new SdkDataSourcesModule_ProvideCategoriesDataSourceFactory(module, contextProvider, wrapperProvider, gsonProvider);
  }

  @Override
  public Searcher get() {
    // No caching: every call resolves the providers again and creates a new categories source.
    return provideCategoriesDataSource(module, contextProvider.get(), wrapperProvider.get(), gsonProvider.get());
  }
}
