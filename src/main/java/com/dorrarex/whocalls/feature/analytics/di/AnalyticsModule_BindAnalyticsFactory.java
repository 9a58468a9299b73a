/*
 * Dagger factory for Analytics that resolves a dispatcher and a Platform and hands them to
 * AnalyticsFactory.create. A null result from create is turned into an exception instead of being
 * returned.
 */
package com.dorrarex.whocalls.feature.analytics.di;

import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.analytics.internal.AnalyticsDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_BindAnalyticsFactory implements Factory<Analytics> {
  private final Provider<AnalyticsDispatcher> dispatcherProvider;

  private final Provider<Platform> platformProvider;

  public AnalyticsModule_BindAnalyticsFactory(Provider<AnalyticsDispatcher> dispatcherProvider,
      Provider<Platform> platformProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.platformProvider = platformProvider;
  }

  @Override
  public Analytics get() {
    // Both providers are resolved on every call, so each get returns whatever create builds from
    // those values.
    return proxyBindAnalytics(dispatcherProvider.get(), platformProvider.get());
  }

  public static AnalyticsModule_BindAnalyticsFactory create(
      Provider<AnalyticsDispatcher> dispatcherProvider, Provider<Platform> platformProvider) {
    return new AnalyticsModule_BindAnalyticsFactory(dispatcherProvider, platformProvider);
  }

  /**
   * If AnalyticsFactory.create returns null, checkNotNull throws a NullPointerException with the
   * given message, because the provides method is not marked nullable.
   */
  public static Analytics proxyBindAnalytics(AnalyticsDispatcher dispatcher, Platform platform) {
    return Preconditions.checkNotNull(AnalyticsFactory.create(dispatcher, platform),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
