/*
 * Builds CallScreeningInteractorImpl objects for dependency injection from seven providers:
 * settings, role-check repository, head-up notificator, role-check scheduler, analytics, time and
 * phone number formatting. The constructor only stores the providers, and they are read only
 * inside get(), so each get() call pulls its dependencies at that moment and returns a new
 * interactor. newInstance() is the direct path that takes objects the caller has already built.
 */
package com.dorrarex.whocalls.feature.callscreening.domain;

import com.dorrarex.whocalls.core.platform.notificator.HeadUpNotificator;
import com.dorrarex.whocalls.core.platform.time.TimeProvider;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.callscreening.data.CallScreeningSettings;
import com.dorrarex.whocalls.feature.callscreening.data.RoleCheckRepository;
import com.dorrarex.whocalls.feature.spam.util.PhoneNumberFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallScreeningInteractorImpl_Factory
    implements Factory<CallScreeningInteractorImpl> {
  /**
   * Field names do not match their types: this one supplies CallScreeningSettings, the next
   * supplies RoleCheckRepository, and spamUtilProvider supplies PhoneNumberFormatter, so go by the
   * type when rewiring.
   */
  private final Provider<CallScreeningSettings> callScreeningRepositoryProvider;

  private final Provider<RoleCheckRepository> callScreeningDataSourceProvider;

  private final Provider<HeadUpNotificator> headUpNotificatorProvider;

  private final Provider<RoleCheckScheduler> roleCheckSchedulerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<PhoneNumberFormatter> spamUtilProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get() runs.
   */
  public CallScreeningInteractorImpl_Factory(
      Provider<CallScreeningSettings> callScreeningRepositoryProvider,
      Provider<RoleCheckRepository> callScreeningDataSourceProvider,
      Provider<HeadUpNotificator> headUpNotificatorProvider,
      Provider<RoleCheckScheduler> roleCheckSchedulerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<TimeProvider> timeProvider,
      Provider<PhoneNumberFormatter> spamUtilProvider) {
    this.callScreeningRepositoryProvider = callScreeningRepositoryProvider;
    this.callScreeningDataSourceProvider = callScreeningDataSourceProvider;
    this.headUpNotificatorProvider = headUpNotificatorProvider;
    this.roleCheckSchedulerProvider = roleCheckSchedulerProvider;
    this.analyticsProvider = analyticsProvider;
    this.timeProvider = timeProvider;
    this.spamUtilProvider = spamUtilProvider;
  }

  @Override
  public CallScreeningInteractorImpl get() {
    // Each provider's get() is called in declared order and the results are passed by position, so
    // the order must match newInstance and the interactor constructor; only the types guard it.
    return newInstance(
        callScreeningRepositoryProvider.get(),
        callScreeningDataSourceProvider.get(),
        headUpNotificatorProvider.get(),
        roleCheckSchedulerProvider.get(),
        analyticsProvider.get(),
        timeProvider.get(),
        spamUtilProvider.get());
  }

  /**
   * Static entry point equal to the constructor; it returns a new factory on each call rather than
   * a shared one.
   */
  public static CallScreeningInteractorImpl_Factory create(
      Provider<CallScreeningSettings> callScreeningRepositoryProvider,
      Provider<RoleCheckRepository> callScreeningDataSourceProvider,
      Provider<HeadUpNotificator> headUpNotificatorProvider,
      Provider<RoleCheckScheduler> roleCheckSchedulerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<TimeProvider> timeProvider,
      Provider<PhoneNumberFormatter> spamUtilProvider) {
    return new CallScreeningInteractorImpl_Factory(
        callScreeningRepositoryProvider,
        callScreeningDataSourceProvider,
        headUpNotificatorProvider,
        roleCheckSchedulerProvider,
        analyticsProvider,
        timeProvider,
        spamUtilProvider);
  }

  /**
   * Bypasses the providers for callers that already hold the dependencies; the interactor
   * constructor receives them in the same order.
   */
  public static CallScreeningInteractorImpl newInstance(
      CallScreeningSettings callScreeningRepository,
      RoleCheckRepository callScreeningDataSource,
      HeadUpNotificator headUpNotificator,
      RoleCheckScheduler roleCheckScheduler,
      Analytics analytics,
      TimeProvider timeProvider,
      PhoneNumberFormatter spamUtil) {
    return new CallScreeningInteractorImpl(
        callScreeningRepository,
        callScreeningDataSource,
        headUpNotificator,
        roleCheckScheduler,
        analytics,
        timeProvider,
        spamUtil);
  }
}
