/*
 * Dagger factory that builds MobileServiceTrackers from four dependencies: the full tracker set, a
 * map from MobileServiceType to AnalyticsFilter, the MobileServicesInteractor and the EulaManager.
 * get resolves every provider and passes the values to newInstance, which calls the constructor.
 * create only stores the providers.
 */
package com.dorrarex.whocalls.feature.analytics.internal;

import com.dorrarex.whocalls.feature.eula.EulaManager;
import com.dorrarex.whocalls.feature.huawei.data.MobileServiceType;
import com.dorrarex.whocalls.feature.huawei.domain.MobileServicesInteractor;

import dagger.internal.Factory;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import unnamed.AnalyticsFilter;
import unnamed.AnalyticsTracker;

public final class TrackersProviderImpl_Factory implements Factory<MobileServiceTrackers> {
  /**
   * Provider of the complete tracker set; it is resolved on each get.
   */
  private final Provider<Set<AnalyticsTracker>> trackersProvider;

  /**
   * Provider of the map keyed by MobileServiceType, whose values are AnalyticsFilter instances
   * handed to the constructor.
   */
  private final Provider<Map<MobileServiceType, AnalyticsFilter>> trackersByServiceProvider;

  private final Provider<MobileServicesInteractor> mobileServicesInteractorProvider;

  private final Provider<EulaManager> eulaManagerProvider;

  public TrackersProviderImpl_Factory(
      Provider<Set<AnalyticsTracker>> trackersProvider,
      Provider<Map<MobileServiceType, AnalyticsFilter>> trackersByServiceProvider,
      Provider<MobileServicesInteractor> mobileServicesInteractorProvider,
      Provider<EulaManager> eulaManagerProvider) {
    this.trackersProvider = trackersProvider;
    this.trackersByServiceProvider = trackersByServiceProvider;
    this.mobileServicesInteractorProvider = mobileServicesInteractorProvider;
    this.eulaManagerProvider = eulaManagerProvider;
  }

  @Override
  public MobileServiceTrackers get() {
    // A new MobileServiceTrackers is created on every call; nothing is kept here between calls.
    return newInstance(
        trackersProvider.get(),
        trackersByServiceProvider.get(),
        mobileServicesInteractorProvider.get(),
        eulaManagerProvider.get());
  }

  public static TrackersProviderImpl_Factory create(
      Provider<Set<AnalyticsTracker>> trackersProvider,
      Provider<Map<MobileServiceType, AnalyticsFilter>> trackersByServiceProvider,
      Provider<MobileServicesInteractor> mobileServicesInteractorProvider,
      Provider<EulaManager> eulaManagerProvider) {
    return new TrackersProviderImpl_Factory(
        trackersProvider,
        trackersByServiceProvider,
        mobileServicesInteractorProvider,
        eulaManagerProvider);
  }

  /**
   * The parameter order must match the MobileServiceTrackers constructor; the four types differ,
   * so a mismatch fails to compile instead of silently swapping values.
   */
  public static MobileServiceTrackers newInstance(
      Set<AnalyticsTracker> trackers,
      Map<MobileServiceType, AnalyticsFilter> trackersByService,
      MobileServicesInteractor mobileServicesInteractor,
      EulaManager eulaManager) {
    return new MobileServiceTrackers(
        trackers,
        trackersByService,
        mobileServicesInteractor,
        eulaManager);
  }
}
