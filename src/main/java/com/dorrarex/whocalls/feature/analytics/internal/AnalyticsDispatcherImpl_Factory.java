/*
 * Dagger factory that builds an AnalyticsDispatcherImpl from a TrackersProvider. get resolves that
 * provider at call time, create wires the factory, and newInstance builds from a value that is
 * already resolved.
 */
package com.dorrarex.whocalls.feature.analytics.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsDispatcherImpl_Factory implements Factory<AnalyticsDispatcherImpl> {
  private final Provider<TrackersProvider> trackersProvider;

  public AnalyticsDispatcherImpl_Factory(Provider<TrackersProvider> trackersProvider) {
    this.trackersProvider = trackersProvider;
  }

  @Override
  public AnalyticsDispatcherImpl get() {
    // Each call builds a new dispatcher after asking the provider again.
    return newInstance(trackersProvider.get());
  }

  public static AnalyticsDispatcherImpl_Factory create(
      Provider<TrackersProvider> trackersProvider) {
    return new AnalyticsDispatcherImpl_Factory(trackersProvider);
  }

  public static AnalyticsDispatcherImpl newInstance(TrackersProvider trackersProvider) {
    return new AnalyticsDispatcherImpl(trackersProvider);
  }
}
