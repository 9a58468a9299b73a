/*
 * Dagger factory for the explanation view model, holding six providers. create only stores the
 * providers. get asks every provider for a value on each call and passes the values through
 * newInstance to the constructor, so every call produces a new view model. Two providers share the
 * Scheduler type and are told apart only by position: the UI scheduler is fifth and the IO
 * scheduler sixth.
 */
package com.dorrarex.whocalls.feature.sms.antiphishing.explanation.view;

import com.dorrarex.whocalls.core.platform.navigation.Router;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;
import com.dorrarex.whocalls.feature.sms.antiphishing.domain.SmsAntiPhishingInteractor;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SmsAntiPhishingExplanationViewModel_Factory implements Factory<SmsAntiPhishingExplanationViewModel> {
  private final Provider<SmsAntiPhishingInteractor> interactorProvider;

  private final Provider<LicenseManager> licenseManagerProvider;

  private final Provider<Router> routerProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Has the same type as ioSchedulerProvider. If the two were swapped in any call below, it would
   * still compile but give the view model the wrong scheduler.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  public SmsAntiPhishingExplanationViewModel_Factory(
      Provider<SmsAntiPhishingInteractor> interactorProvider,
      Provider<LicenseManager> licenseManagerProvider, Provider<Router> routerProvider,
      Provider<Analytics> analyticsProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    this.interactorProvider = interactorProvider;
    this.licenseManagerProvider = licenseManagerProvider;
    this.routerProvider = routerProvider;
    this.analyticsProvider = analyticsProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  public static SmsAntiPhishingExplanationViewModel newInstance(
      SmsAntiPhishingInteractor interactor, LicenseManager licenseManager, Router router,
      Analytics analytics, Scheduler uiScheduler, Scheduler ioScheduler) {
    // Arguments go straight to the constructor in declared order, and the last two must stay UI
    // first, then IO.
    return new SmsAntiPhishingExplanationViewModel(interactor, licenseManager, router, analytics, uiScheduler, ioScheduler);
  }

  public static SmsAntiPhishingExplanationViewModel_Factory create(
      Provider<SmsAntiPhishingInteractor> interactorProvider,
      Provider<LicenseManager> licenseManagerProvider, Provider<Router> routerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    return new SmsAntiPhishingExplanationViewModel_Factory(interactorProvider, licenseManagerProvider, routerProvider, analyticsProvider, uiSchedulerProvider, ioSchedulerProvider);
  }

  @Override
  public SmsAntiPhishingExplanationViewModel get() {
    // Every provider is queried again on each call, and no value is kept between calls.
    return newInstance(interactorProvider.get(), licenseManagerProvider.get(),
        routerProvider.get(), analyticsProvider.get(), uiSchedulerProvider.get(), ioSchedulerProvider.get());
  }
}
