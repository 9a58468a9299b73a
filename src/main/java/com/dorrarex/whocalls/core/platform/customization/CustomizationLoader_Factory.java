/*
 * Dagger factory that builds a CustomizationLoader from a Context and a Gson instance, each
 * fetched from its Provider only when get is called. The static create method wraps the two
 * providers into a factory, while newInstance builds a loader straight from values the caller
 * already holds.
 */
package com.dorrarex.whocalls.core.platform.customization;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomizationLoader_Factory implements Factory<CustomizationLoader> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public CustomizationLoader_Factory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CustomizationLoader get() {
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static CustomizationLoader_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new CustomizationLoader_Factory(contextProvider, gsonProvider);
  }

  public static CustomizationLoader newInstance(Context context, Gson gson) {
    return new CustomizationLoader(context, gson);
  }
}
