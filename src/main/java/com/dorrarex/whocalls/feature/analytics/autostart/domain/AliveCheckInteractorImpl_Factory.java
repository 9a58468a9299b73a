/*
 * Dagger factory that builds AliveCheckInteractorImpl from a repository, analytics, a time source
 * and a scheduler. get resolves each provider and passes the values to newInstance, which calls
 * the constructor. create only stores the providers and resolves none of them.
 */
package com.dorrarex.whocalls.feature.analytics.autostart.domain;

import com.dorrarex.whocalls.core.platform.time.TimeProvider;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.analytics.autostart.AliveCheckScheduler;
import com.dorrarex.whocalls.feature.analytics.autostart.data.AliveCheckRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AliveCheckInteractorImpl_Factory implements Factory<AliveCheckInteractorImpl> {
  /**
   * Providers are held instead of values, so each dependency is resolved only when get runs.
   */
  private final Provider<AliveCheckRepository> dataStorageProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<AliveCheckScheduler> autostartControllerProvider;

  public AliveCheckInteractorImpl_Factory(
      Provider<AliveCheckRepository> dataStorageProvider,
      Provider<Analytics> analyticsProvider,
      Provider<TimeProvider> timeProvider,
      Provider<AliveCheckScheduler> autostartControllerProvider) {
    this.dataStorageProvider = dataStorageProvider;
    this.analyticsProvider = analyticsProvider;
    this.timeProvider = timeProvider;
    this.autostartControllerProvider = autostartControllerProvider;
  }

  @Override
  public AliveCheckInteractorImpl get() {
    // Every call asks each provider again and builds a new interactor; this factory keeps no
    // instance of its own.
    return newInstance(
        dataStorageProvider.get(),
        analyticsProvider.get(),
        timeProvider.get(),
        autostartControllerProvider.get());
  }

  /**
   * Static wiring entry point; it does not touch the providers, so nothing is built until get is
   * called.
   */
  public static AliveCheckInteractorImpl_Factory create(
      Provider<AliveCheckRepository> dataStorageProvider,
      Provider<Analytics> analyticsProvider,
      Provider<TimeProvider> timeProvider,
      Provider<AliveCheckScheduler> autostartControllerProvider) {
    return new AliveCheckInteractorImpl_Factory(
        dataStorageProvider,
        analyticsProvider,
        timeProvider,
        autostartControllerProvider);
  }

  /**
   * Builds directly from dependencies that are already resolved, bypassing the providers; the
   * argument order must stay in step with the constructor.
   */
  public static AliveCheckInteractorImpl newInstance(
      AliveCheckRepository dataStorage,
      Analytics analytics,
      TimeProvider timeProvider,
      AliveCheckScheduler autostartController) {
    return new AliveCheckInteractorImpl(
        dataStorage,
        analytics,
        timeProvider,
        autostartController);
  }
}
