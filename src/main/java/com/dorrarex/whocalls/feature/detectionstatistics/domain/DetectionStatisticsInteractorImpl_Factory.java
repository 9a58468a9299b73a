/*
 * Dagger factory for DetectionStatisticsInteractorImpl. create stores seven providers, and each
 * get asks every one of them for a value and builds a new interactor through newInstance. The two
 * Scheduler providers share a type, so only their position tells them apart.
 */
package com.dorrarex.whocalls.feature.detectionstatistics.domain;

import com.dorrarex.whocalls.core.platform.time.TimeProvider;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.calllog.CallLogRepository;
import com.dorrarex.whocalls.sdk.PhoneInfoProvider;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class DetectionStatisticsInteractorImpl_Factory implements Factory<DetectionStatisticsInteractorImpl> {
  private final Provider<CallLogRepository> callLogRepoProvider;

  private final Provider<PhoneInfoProvider> cloudInfoCheckerProvider;

  private final Provider<DetectionStatisticsStorage> storageProvider;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Supplies the scheduler passed as observeScheduler, on which results are delivered.
   */
  private final Provider<Scheduler> observeSchedulerProvider;

  /**
   * Supplies the scheduler passed as subscribeScheduler, on which the call-log read and the
   * lookups run.
   */
  private final Provider<Scheduler> subscribeSchedulerProvider;

  public DetectionStatisticsInteractorImpl_Factory(Provider<CallLogRepository> callLogRepoProvider,
      Provider<PhoneInfoProvider> cloudInfoCheckerProvider,
      Provider<DetectionStatisticsStorage> storageProvider, Provider<TimeProvider> timeProvider,
      Provider<Analytics> analyticsProvider, Provider<Scheduler> observeSchedulerProvider,
      Provider<Scheduler> subscribeSchedulerProvider) {
    this.callLogRepoProvider = callLogRepoProvider;
    this.cloudInfoCheckerProvider = cloudInfoCheckerProvider;
    this.storageProvider = storageProvider;
    this.timeProvider = timeProvider;
    this.analyticsProvider = analyticsProvider;
    // Swapping these two scheduler assignments would still compile, but it would exchange the
    // threads used.
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
  }

  /**
   * Builds the interactor from ready values; the observe scheduler comes before the subscribe
   * scheduler, matching the constructor.
   */
  public static DetectionStatisticsInteractorImpl newInstance(CallLogRepository callLogRepo,
      PhoneInfoProvider cloudInfoChecker, DetectionStatisticsStorage storage,
      TimeProvider timeProvider, Analytics analytics, Scheduler observeScheduler,
      Scheduler subscribeScheduler) {
    return new DetectionStatisticsInteractorImpl(callLogRepo, cloudInfoChecker, storage, timeProvider, analytics, observeScheduler, subscribeScheduler);
  }

  /**
   * Only wraps the providers; no value is requested until get is called.
   */
  public static DetectionStatisticsInteractorImpl_Factory create(
      Provider<CallLogRepository> callLogRepoProvider,
      Provider<PhoneInfoProvider> cloudInfoCheckerProvider,
      Provider<DetectionStatisticsStorage> storageProvider, Provider<TimeProvider> timeProvider,
      Provider<Analytics> analyticsProvider, Provider<Scheduler> observeSchedulerProvider,
      Provider<Scheduler> subscribeSchedulerProvider) {
    return new DetectionStatisticsInteractorImpl_Factory(callLogRepoProvider, cloudInfoCheckerProvider, storageProvider, timeProvider, analyticsProvider, observeSchedulerProvider, subscribeSchedulerProvider);
  }

  @Override
  public DetectionStatisticsInteractorImpl get() {
    // The providers are called in constructor order on each call, so every get yields a separate
    // interactor; whether dependencies are shared depends on what the providers return.
    return newInstance(callLogRepoProvider.get(), cloudInfoCheckerProvider.get(), storageProvider.get(), timeProvider.get(), analyticsProvider.get(), observeSchedulerProvider.get(), subscribeSchedulerProvider.get());
  }
}
