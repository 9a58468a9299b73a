/*
 * Builds CheckingNumberViewModel objects for injection from eleven providers, which cover
 * navigation, ads, number checking and validation, browser launching, analytics, licensing, banner
 * ads, mobile services and two RxJava schedulers. The constructor only stores the providers. get()
 * resolves every one of them and hands the results to newInstance, which calls the view model
 * constructor. Each get() therefore yields a new view model built from whatever each provider
 * returns at that moment.
 */
package com.dorrarex.whocalls.feature.checking;

import com.dorrarex.whocalls.core.platform.browser.BrowserLauncher2;
import com.dorrarex.whocalls.feature.ads.AdsUseCase;
import com.dorrarex.whocalls.feature.ads.aggressive.banner.domain.base.AggressiveAdsBannerSource;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.huawei.domain.MobileServicesInteractor;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;
import com.dorrarex.whocalls.feature.validation.PhoneNumberValidator;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class CheckingNumberViewModel_Factory implements Factory<CheckingNumberViewModel> {
  private final Provider<ru.terrakok.cicerone.Router> routerProvider;

  private final Provider<AdsUseCase> adsProvider;

  private final Provider<CheckingNumberUseCase> checkNumberUseCaseProvider;

  private final Provider<PhoneNumberValidator> validatorProvider;

  private final Provider<BrowserLauncher2> browserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<LicenseManager> licenseManagerProvider;

  /**
   * Supplies AggressiveAdsBannerSource, although the field name says interactor; go by the type.
   */
  private final Provider<AggressiveAdsBannerSource> bannerAdsInteractorProvider;

  private final Provider<MobileServicesInteractor> mobileServicesInteractorProvider;

  /**
   * Both scheduler providers share the type Provider<Scheduler>, so the compiler cannot catch a
   * swap; the io one must stay before the ui one in every parameter list of this class.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  /**
   * Keeps the eleven providers unresolved; nothing is created until get() is called.
   */
  public CheckingNumberViewModel_Factory(Provider<ru.terrakok.cicerone.Router> routerProvider,
      Provider<AdsUseCase> adsProvider,
      Provider<CheckingNumberUseCase> checkNumberUseCaseProvider,
      Provider<PhoneNumberValidator> validatorProvider, Provider<BrowserLauncher2> browserProvider,
      Provider<Analytics> analyticsProvider, Provider<LicenseManager> licenseManagerProvider,
      Provider<AggressiveAdsBannerSource> bannerAdsInteractorProvider,
      Provider<MobileServicesInteractor> mobileServicesInteractorProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.routerProvider = routerProvider;
    this.adsProvider = adsProvider;
    this.checkNumberUseCaseProvider = checkNumberUseCaseProvider;
    this.validatorProvider = validatorProvider;
    this.browserProvider = browserProvider;
    this.analyticsProvider = analyticsProvider;
    this.licenseManagerProvider = licenseManagerProvider;
    this.bannerAdsInteractorProvider = bannerAdsInteractorProvider;
    this.mobileServicesInteractorProvider = mobileServicesInteractorProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public CheckingNumberViewModel get() {
    // Arguments are positional and must follow the view model constructor's order: router, ads use
    // case, checking use case, validator, browser, analytics, license manager, banner source,
    // mobile services, io scheduler, ui scheduler.
    return newInstance(
        routerProvider.get(),
        adsProvider.get(),
        checkNumberUseCaseProvider.get(),
        validatorProvider.get(),
        browserProvider.get(),
        analyticsProvider.get(),
        licenseManagerProvider.get(),
        bannerAdsInteractorProvider.get(),
        mobileServicesInteractorProvider.get(),
        ioSchedulerProvider.get(),
        uiSchedulerProvider.get());
  }

  /**
   * Static creator equivalent to the constructor, returning a new factory on each call.
   */
  public static CheckingNumberViewModel_Factory create(
      Provider<ru.terrakok.cicerone.Router> routerProvider, Provider<AdsUseCase> adsProvider,
      Provider<CheckingNumberUseCase> checkNumberUseCaseProvider,
      Provider<PhoneNumberValidator> validatorProvider, Provider<BrowserLauncher2> browserProvider,
      Provider<Analytics> analyticsProvider, Provider<LicenseManager> licenseManagerProvider,
      Provider<AggressiveAdsBannerSource> bannerAdsInteractorProvider,
      Provider<MobileServicesInteractor> mobileServicesInteractorProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new CheckingNumberViewModel_Factory(
        routerProvider,
        adsProvider,
        checkNumberUseCaseProvider,
        validatorProvider,
        browserProvider,
        analyticsProvider,
        licenseManagerProvider,
        bannerAdsInteractorProvider,
        mobileServicesInteractorProvider,
        ioSchedulerProvider,
        uiSchedulerProvider);
  }

  /**
   * Direct construction path for callers that already hold the dependencies; no provider is
   * consulted.
   */
  public static CheckingNumberViewModel newInstance(ru.terrakok.cicerone.Router router,
      AdsUseCase adsUseCase, CheckingNumberUseCase checkNumberUseCase,
      PhoneNumberValidator validator, BrowserLauncher2 browser, Analytics analytics,
      LicenseManager licenseManager, AggressiveAdsBannerSource bannerAdsInteractor,
      MobileServicesInteractor mobileServicesInteractor, Scheduler ioScheduler,
      Scheduler uiScheduler) {
    // The view model receives the same eleven objects in this order, passed exactly as received.
    return new CheckingNumberViewModel(
        router,
        adsUseCase,
        checkNumberUseCase,
        validator,
        browser,
        analytics,
        licenseManager,
        bannerAdsInteractor,
        mobileServicesInteractor,
        ioScheduler,
        uiScheduler);
  }
}
