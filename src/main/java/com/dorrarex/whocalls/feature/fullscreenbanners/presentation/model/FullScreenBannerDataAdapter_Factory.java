/*
 * Dagger factory that builds a new FullScreenBannerAdapter on each request. It takes Analytics
 * from the supplied provider when get is called, not when the factory is constructed.
 */
package com.dorrarex.whocalls.feature.fullscreenbanners.presentation.model;

import com.dorrarex.whocalls.feature.analytics.Analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FullScreenBannerDataAdapter_Factory implements Factory<FullScreenBannerAdapter> {
  private final Provider<Analytics> analyticsProvider;

  public FullScreenBannerDataAdapter_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public FullScreenBannerAdapter get() {
    // Each call yields a fresh adapter; whether the Analytics instance is shared depends on how
    // the provider is scoped.
    return newInstance(analyticsProvider.get());
  }

  public static FullScreenBannerDataAdapter_Factory create(Provider<Analytics> analyticsProvider) {
    return new FullScreenBannerDataAdapter_Factory(analyticsProvider);
  }

  /**
   * Static construction path that needs no provider, and the one get delegates to.
   */
  public static FullScreenBannerAdapter newInstance(Analytics analytics) {
    return new FullScreenBannerAdapter(analytics);
  }
}
