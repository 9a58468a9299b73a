/*
 * Dagger factory for LocaleProviderImpl that takes a Context provider; create wraps that provider,
 * and newInstance builds the locale provider directly from a Context the caller already has.
 */
package com.dorrarex.whocalls.core.platform.locale;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocaleProviderImpl_Factory implements Factory<LocaleProviderImpl> {
  private final Provider<Context> contextProvider;

  public LocaleProviderImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocaleProviderImpl get() {
    // The Context is pulled from its provider on every get, and each call returns a new
    // LocaleProviderImpl.
    return newInstance(contextProvider.get());
  }

  public static LocaleProviderImpl_Factory create(Provider<Context> contextProvider) {
    return new LocaleProviderImpl_Factory(contextProvider);
  }

  public static LocaleProviderImpl newInstance(Context context) {
    return new LocaleProviderImpl(context);
  }
}
