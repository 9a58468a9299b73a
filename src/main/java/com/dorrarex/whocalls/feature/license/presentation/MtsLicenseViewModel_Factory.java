/*
 * Supplies Dagger with view models for this license screen variant. One Provider per dependency is
 * stored at construction, and every get() resolves all ten and builds a new view model through
 * createViewModel. create wraps Providers into a factory, and createViewModel builds from plain
 * instances. Three dependencies are Schedulers, so only argument position separates IO, UI and
 * computation, and the constructor call reorders them.
 */
package com.dorrarex.whocalls.feature.license.presentation;

import com.dorrarex.whocalls.core.platform.browser.Browser;
import com.dorrarex.whocalls.core.platform.time.TimeProvider;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.callblockavailability.domain.CallBlockAvailabilityInteractor;
import com.dorrarex.whocalls.feature.license.customization.purchasing.PurchaseInteractor;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseScreenController;
import com.dorrarex.whocalls.feature.settings.about.MailClient;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * As a Dagger Factory, this is also a javax.inject Provider of the view model.
 */
public final class MtsLicenseViewModel_Factory implements Factory<MtsLicenseViewModel> {
  private final Provider<CallBlockAvailabilityInteractor> callBlockAvailabilityInteractorProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Although it lacks the Provider suffix, this is a Provider, and get() yields the TimeProvider.
   */
  private final Provider<TimeProvider> timeProvider;

  private final Provider<Browser> browserProvider;

  private final Provider<LicenseScreenController> licenseScreenControllerProvider;

  /**
   * Holds a Provider of PurchaseInteractor; the field and parameter name it purchasingCustomizer,
   * while the type is what Dagger resolves.
   */
  private final Provider<PurchaseInteractor> purchasingCustomizerProvider;

  private final Provider<MailClient> mailClientProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  /**
   * This is the third Scheduler provider, so IO, UI and computation share one type and are told
   * apart only by name and position.
   */
  private final Provider<Scheduler> computationSchedulerProvider;

  /**
   * Only stores the Providers; nothing is resolved until get(), and the three Scheduler parameters
   * must be passed in IO, UI, computation order.
   */
  public MtsLicenseViewModel_Factory(
      Provider<CallBlockAvailabilityInteractor> callBlockAvailabilityInteractorProvider,
      Provider<Analytics> analyticsProvider,
      Provider<TimeProvider> timeProvider,
      Provider<Browser> browserProvider,
      Provider<LicenseScreenController> licenseScreenControllerProvider,
      Provider<PurchaseInteractor> purchasingCustomizerProvider,
      Provider<MailClient> mailClientProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> computationSchedulerProvider) {
    this.callBlockAvailabilityInteractorProvider = callBlockAvailabilityInteractorProvider;
    this.analyticsProvider = analyticsProvider;
    this.timeProvider = timeProvider;
    this.browserProvider = browserProvider;
    this.licenseScreenControllerProvider = licenseScreenControllerProvider;
    this.purchasingCustomizerProvider = purchasingCustomizerProvider;
    this.mailClientProvider = mailClientProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
  }

  /**
   * Each call resolves all ten Providers and returns a new view model; sharing of the dependencies
   * depends on each Provider's scope.
   */
  @Override
  public MtsLicenseViewModel get() {
    return createViewModel(
        callBlockAvailabilityInteractorProvider.get(),
        analyticsProvider.get(),
        timeProvider.get(),
        browserProvider.get(),
        licenseScreenControllerProvider.get(),
        purchasingCustomizerProvider.get(),
        mailClientProvider.get(),
        ioSchedulerProvider.get(),
        uiSchedulerProvider.get(),
        computationSchedulerProvider.get());
  }

  /**
   * Does nothing beyond the constructor, so null Providers are not detected until get() calls
   * them.
   */
  public static MtsLicenseViewModel_Factory create(
      Provider<CallBlockAvailabilityInteractor> callBlockAvailabilityInteractorProvider,
      Provider<Analytics> analyticsProvider,
      Provider<TimeProvider> timeProvider,
      Provider<Browser> browserProvider,
      Provider<LicenseScreenController> licenseScreenControllerProvider,
      Provider<PurchaseInteractor> purchasingCustomizerProvider,
      Provider<MailClient> mailClientProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> computationSchedulerProvider) {
    return new MtsLicenseViewModel_Factory(
        callBlockAvailabilityInteractorProvider,
        analyticsProvider,
        timeProvider,
        browserProvider,
        licenseScreenControllerProvider,
        purchasingCustomizerProvider,
        mailClientProvider,
        ioSchedulerProvider,
        uiSchedulerProvider,
        computationSchedulerProvider);
  }

  /**
   * Builds the view model straight from instances, taking schedulers in IO, UI, computation order.
   */
  public static MtsLicenseViewModel createViewModel(
      CallBlockAvailabilityInteractor callBlockAvailabilityInteractor,
      Analytics analytics,
      TimeProvider timeProvider,
      Browser browser,
      LicenseScreenController licenseScreenController,
      PurchaseInteractor purchasingCustomizer,
      MailClient mailClient,
      Scheduler ioScheduler,
      Scheduler uiScheduler,
      Scheduler computationScheduler) {
    // Hands the schedulers to the constructor as UI, IO, then computation, unlike this method's
    // IO, UI, computation order. Because all three are Scheduler, any swap here or in the
    // constructor compiles without error.
    return new MtsLicenseViewModel(
        callBlockAvailabilityInteractor,
        analytics,
        timeProvider,
        browser,
        licenseScreenController,
        purchasingCustomizer,
        mailClient,
        uiScheduler,
        ioScheduler,
        computationScheduler);
  }
}
