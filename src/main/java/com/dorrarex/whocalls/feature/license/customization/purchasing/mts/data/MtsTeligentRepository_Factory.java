/*
 * Dagger-style factory that builds a new MtsLicenseRepository each time get() is called, using
 * four providers. Gson, SharedPreferences and Context are pulled from their providers at once. The
 * TeligentApi is handed over as a Lazy, so the repository obtains the API only when it first uses
 * it. create stores the providers, and get() passes through newInstance, which is the direct
 * constructor path without providers.
 */
package com.dorrarex.whocalls.feature.license.customization.purchasing.mts.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import unnamed.TeligentApi;

public final class MtsTeligentRepository_Factory implements Factory<MtsLicenseRepository> {
  private final Provider<TeligentApi> teligentProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Context> contextProvider;

  public MtsTeligentRepository_Factory(Provider<TeligentApi> teligentProvider,
      Provider<Gson> gsonProvider, Provider<SharedPreferences> preferencesProvider,
      Provider<Context> contextProvider) {
    this.teligentProvider = teligentProvider;
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MtsLicenseRepository get() {
    // DoubleCheck.lazy caches the first TeligentApi it obtains, so one repository reuses a single
    // instance. Each get() call wraps the provider in a fresh Lazy.
    return newInstance(DoubleCheck.lazy(teligentProvider), gsonProvider.get(), preferencesProvider.get(), contextProvider.get());
  }

  public static MtsTeligentRepository_Factory create(Provider<TeligentApi> teligentProvider,
      Provider<Gson> gsonProvider, Provider<SharedPreferences> preferencesProvider,
      Provider<Context> contextProvider) {
    return new MtsTeligentRepository_Factory(teligentProvider, gsonProvider, preferencesProvider, contextProvider);
  }

  /**
   * Takes a Lazy rather than a Provider, so callers that skip the factory still control when the
   * API is created.
   */
  public static MtsLicenseRepository newInstance(Lazy<TeligentApi> teligentProvider, Gson gson,
      SharedPreferences preferences, Context context) {
    return new MtsLicenseRepository(teligentProvider, gson, preferences, context);
  }
}
