/*
 * Builds LicenseAnalyticsReporter objects for Dagger, despite the factory's name, from an
 * AnalyticsDataRepository and an Analytics instance. Both providers are resolved on each get(),
 * and a new reporter is returned every time.
 */
package com.dorrarex.whocalls.feature.license;

import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.analytics.AnalyticsDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsDataInteractorImpl_Factory implements Factory<LicenseAnalyticsReporter> {
  /**
   * Supplies the AnalyticsDataRepository. The field name speaks of an event logger, but the type
   * is the repository.
   */
  private final Provider<AnalyticsDataRepository> analyticsEventLoggerProvider;

  private final Provider<Analytics> analyticsProvider;

  public AnalyticsDataInteractorImpl_Factory(
      Provider<AnalyticsDataRepository> analyticsEventLoggerProvider,
      Provider<Analytics> analyticsProvider) {
    this.analyticsEventLoggerProvider = analyticsEventLoggerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static LicenseAnalyticsReporter newInstance(
      AnalyticsDataRepository analyticsEventLogger, Analytics analytics) {
    return new LicenseAnalyticsReporter(analyticsEventLogger, analytics);
  }

  public static AnalyticsDataInteractorImpl_Factory create(
      Provider<AnalyticsDataRepository> analyticsEventLoggerProvider,
      Provider<Analytics> analyticsProvider) {
    return new AnalyticsDataInteractorImpl_Factory(analyticsEventLoggerProvider, analyticsProvider);
  }

  @Override
  public LicenseAnalyticsReporter get() {
    // A new reporter is built per call. The repository is passed first and Analytics second,
    // matching the constructor order.
    return newInstance(analyticsEventLoggerProvider.get(), analyticsProvider.get());
  }
}
