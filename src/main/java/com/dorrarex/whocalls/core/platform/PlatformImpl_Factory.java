/*
 * Dagger factory for AndroidPlatform. get() takes a Context and a LocaleProvider from its
 * providers and passes them to newInstance, which constructs a new AndroidPlatform.
 */
package com.dorrarex.whocalls.core.platform;

import android.content.Context;

import com.dorrarex.whocalls.core.platform.locale.LocaleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlatformImpl_Factory implements Factory<AndroidPlatform> {
  private final Provider<Context> contextProvider;

  private final Provider<LocaleProvider> localeProviderProvider;

  public PlatformImpl_Factory(Provider<Context> contextProvider,
      Provider<LocaleProvider> localeProviderProvider) {
    this.contextProvider = contextProvider;
    this.localeProviderProvider = localeProviderProvider;
  }

  @Override
  public AndroidPlatform get() {
    // Every get() yields a separate AndroidPlatform, because the factory holds only the providers.
    return newInstance(contextProvider.get(), localeProviderProvider.get());
  }

  public static PlatformImpl_Factory create(Provider<Context> contextProvider,
      Provider<LocaleProvider> localeProviderProvider) {
    return new PlatformImpl_Factory(contextProvider, localeProviderProvider);
  }

  /**
   * Builds the platform directly from dependencies already obtained.
   */
  public static AndroidPlatform newInstance(Context context, LocaleProvider localeProvider) {
    return new AndroidPlatform(context, localeProvider);
  }
}
