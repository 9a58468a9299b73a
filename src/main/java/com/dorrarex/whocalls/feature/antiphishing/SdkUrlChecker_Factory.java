package com.dorrarex.whocalls.feature.antiphishing;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new AntiPhishingChecker from the provided Context, and no instance
 * is kept here.
 */
public final class SdkUrlChecker_Factory implements Factory<AntiPhishingChecker> {
  private final Provider<Context> contextProvider;

  public SdkUrlChecker_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AntiPhishingChecker get() {
    return newInstance(contextProvider.get());
  }

  public static SdkUrlChecker_Factory create(Provider<Context> contextProvider) {
    return new SdkUrlChecker_Factory(contextProvider);
  }

  public static AntiPhishingChecker newInstance(Context context) {
    return new AntiPhishingChecker(context);
  }
}
