/*
 * Dagger factory that builds SmsAntiPhishingEventsObserver from an Android Context, analytics, the
 * anti-phishing interactor, a Platform object and two schedulers. create stores the providers
 * without querying them. get asks every provider for a value on each call and forwards the values
 * through newInstance to the constructor, so each get returns a new observer. The UI and IO
 * schedulers share a type and are matched to the constructor only by argument position.
 */
package com.dorrarex.whocalls.feature.sms.antiphishing.view;

import android.content.Context;

import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.sms.antiphishing.domain.SmsAntiPhishingInteractor;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SmsAntiPhishingEventsObserver_Factory implements Factory<SmsAntiPhishingEventsObserver> {
  private final Provider<Context> contextProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<SmsAntiPhishingInteractor> interactorProvider;

  private final Provider<Platform> platformProvider;

  /**
   * Has the same Scheduler type as ioSchedulerProvider, and only its fifth position in each call
   * marks it as the UI scheduler.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  public SmsAntiPhishingEventsObserver_Factory(Provider<Context> contextProvider,
      Provider<Analytics> analyticsProvider,
      Provider<SmsAntiPhishingInteractor> interactorProvider, Provider<Platform> platformProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> ioSchedulerProvider) {
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
    this.interactorProvider = interactorProvider;
    this.platformProvider = platformProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  public static SmsAntiPhishingEventsObserver newInstance(Context context, Analytics analytics,
      SmsAntiPhishingInteractor interactor, Platform platform, Scheduler uiScheduler,
      Scheduler ioScheduler) {
    // Passes the arguments positionally. Swapping the two scheduler arguments would still compile,
    // because they share a type.
    return new SmsAntiPhishingEventsObserver(context, analytics, interactor, platform, uiScheduler, ioScheduler);
  }

  @Override
  public SmsAntiPhishingEventsObserver get() {
    // Resolves the providers in constructor parameter order and caches nothing between calls.
    return newInstance(contextProvider.get(), analyticsProvider.get(), interactorProvider.get(),
        platformProvider.get(), uiSchedulerProvider.get(), ioSchedulerProvider.get());
  }

  /**
   * Only wraps the providers. None of them is queried until get runs.
   */
  public static SmsAntiPhishingEventsObserver_Factory create(Provider<Context> contextProvider,
      Provider<Analytics> analyticsProvider,
      Provider<SmsAntiPhishingInteractor> interactorProvider, Provider<Platform> platformProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> ioSchedulerProvider) {
    return new SmsAntiPhishingEventsObserver_Factory(contextProvider, analyticsProvider, interactorProvider, platformProvider, uiSchedulerProvider, ioSchedulerProvider);
  }
}
