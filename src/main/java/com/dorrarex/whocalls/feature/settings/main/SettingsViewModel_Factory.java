/*
 * Builds SettingsViewModel instances from fourteen dependencies, each reached through its own
 * provider. create wraps the providers without resolving any of them. get then resolves all
 * fourteen and passes them, in a fixed order, to newInstance, which calls the view model
 * constructor. newInstance can also be called on its own with ready values, skipping the
 * providers.
 */
package com.dorrarex.whocalls.feature.settings.main;

import com.dorrarex.whocalls.core.platform.Availability;
import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.dorrarex.whocalls.core.platform.browser.Browser;
import com.dorrarex.whocalls.feature.ads.aggressive.banner.domain.base.AggressiveAdsBannerSource;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;
import com.dorrarex.whocalls.feature.offlinedb.domain.interactor.OfflineDbStatusInteractor;
import com.dorrarex.whocalls.feature.offlinedb.domain.interactor.OfflineDbUpdateInteractor;
import com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.domain.IncomingCallsInteractor;
import com.dorrarex.whocalls.feature.settings.callsprotection.outgoingcalls.domain.OutgoingCallsSettingsInteractor;
import com.dorrarex.whocalls.feature.sms.antiphishing.domain.SmsAntiPhishingInteractor;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

/**
 * Holds no view model itself; every get() builds a new SettingsViewModel with the new operator, so
 * two calls never return the same instance.
 */
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  /**
   * The fields are final and set once in the constructor, so the set of providers cannot change
   * after the factory is made.
   */
  private final Provider<SettingsStorage> storageProvider;

  private final Provider<Platform> platformProvider;

  private final Provider<Browser> browserProvider;

  private final Provider<OfflineDbStatusInteractor> offlineDbInteractorProvider;

  /**
   * The field name and its type differ here, as they do in deviceHelperProvider and
   * bannerInteractorProvider; the type decides which binding fills the field.
   */
  private final Provider<OfflineDbUpdateInteractor> offlineDbCleanupInteractorProvider;

  private final Provider<SmsAntiPhishingInteractor> antiPhishingInteractorProvider;

  private final Provider<LicenseManager> licenseManagerProvider;

  private final Provider<Availability> deviceHelperProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<Router> routerProvider;

  private final Provider<AggressiveAdsBannerSource> bannerInteractorProvider;

  private final Provider<IncomingCallsInteractor> incomingCallsInteractorProvider;

  private final Provider<OutgoingCallsSettingsInteractor> outgoingCallsInteractorProvider;

  private final Provider<Scheduler> schedulerProvider;

  public SettingsViewModel_Factory(Provider<SettingsStorage> storageProvider,
      Provider<Platform> platformProvider, Provider<Browser> browserProvider,
      Provider<OfflineDbStatusInteractor> offlineDbInteractorProvider,
      Provider<OfflineDbUpdateInteractor> offlineDbCleanupInteractorProvider,
      Provider<SmsAntiPhishingInteractor> antiPhishingInteractorProvider,
      Provider<LicenseManager> licenseManagerProvider, Provider<Availability> deviceHelperProvider,
      Provider<Analytics> analyticsProvider, Provider<Router> routerProvider,
      Provider<AggressiveAdsBannerSource> bannerInteractorProvider,
      Provider<IncomingCallsInteractor> incomingCallsInteractorProvider,
      Provider<OutgoingCallsSettingsInteractor> outgoingCallsInteractorProvider,
      Provider<Scheduler> schedulerProvider) {
    // Stores the providers as given without a null check, so a null provider fails only later,
    // when get() calls it.
    this.storageProvider = storageProvider;
    this.platformProvider = platformProvider;
    this.browserProvider = browserProvider;
    this.offlineDbInteractorProvider = offlineDbInteractorProvider;
    this.offlineDbCleanupInteractorProvider = offlineDbCleanupInteractorProvider;
    this.antiPhishingInteractorProvider = antiPhishingInteractorProvider;
    this.licenseManagerProvider = licenseManagerProvider;
    this.deviceHelperProvider = deviceHelperProvider;
    this.analyticsProvider = analyticsProvider;
    this.routerProvider = routerProvider;
    this.bannerInteractorProvider = bannerInteractorProvider;
    this.incomingCallsInteractorProvider = incomingCallsInteractorProvider;
    this.outgoingCallsInteractorProvider = outgoingCallsInteractorProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Resolves every provider once, left to right in argument order, and then delegates; whether two
   * view models share a dependency depends on what each provider returns, not on this class.
   */
  @Override
  public SettingsViewModel get() {
    return newInstance(storageProvider.get(), platformProvider.get(), browserProvider.get(), offlineDbInteractorProvider.get(), offlineDbCleanupInteractorProvider.get(), antiPhishingInteractorProvider.get(), licenseManagerProvider.get(), deviceHelperProvider.get(), analyticsProvider.get(), routerProvider.get(), bannerInteractorProvider.get(), incomingCallsInteractorProvider.get(), outgoingCallsInteractorProvider.get(), schedulerProvider.get());
  }

  /**
   * A static alternative to the constructor that takes the same parameters in the same order; it
   * only stores the providers and resolves none of them.
   */
  public static SettingsViewModel_Factory create(Provider<SettingsStorage> storageProvider,
      Provider<Platform> platformProvider, Provider<Browser> browserProvider,
      Provider<OfflineDbStatusInteractor> offlineDbInteractorProvider,
      Provider<OfflineDbUpdateInteractor> offlineDbCleanupInteractorProvider,
      Provider<SmsAntiPhishingInteractor> antiPhishingInteractorProvider,
      Provider<LicenseManager> licenseManagerProvider, Provider<Availability> deviceHelperProvider,
      Provider<Analytics> analyticsProvider, Provider<Router> routerProvider,
      Provider<AggressiveAdsBannerSource> bannerInteractorProvider,
      Provider<IncomingCallsInteractor> incomingCallsInteractorProvider,
      Provider<OutgoingCallsSettingsInteractor> outgoingCallsInteractorProvider,
      Provider<Scheduler> schedulerProvider) {
    return new SettingsViewModel_Factory(storageProvider, platformProvider, browserProvider, offlineDbInteractorProvider, offlineDbCleanupInteractorProvider, antiPhishingInteractorProvider, licenseManagerProvider, deviceHelperProvider, analyticsProvider, routerProvider, bannerInteractorProvider, incomingCallsInteractorProvider, outgoingCallsInteractorProvider, schedulerProvider);
  }

  /**
   * Takes values that are already resolved and passes them by position, so the parameter order
   * here must match the order the SettingsViewModel constructor expects.
   */
  public static SettingsViewModel newInstance(SettingsStorage storage, Platform platform,
      Browser browser, OfflineDbStatusInteractor offlineDbInteractor,
      OfflineDbUpdateInteractor offlineDbCleanupInteractor,
      SmsAntiPhishingInteractor antiPhishingInteractor, LicenseManager licenseManager,
      Availability deviceHelper, Analytics analytics, Router router,
      AggressiveAdsBannerSource bannerInteractor, IncomingCallsInteractor incomingCallsInteractor,
      OutgoingCallsSettingsInteractor outgoingCallsInteractor, Scheduler scheduler) {
    // For example, storage reaches the constructor as its first argument and scheduler as its
    // fourteenth.
    return new SettingsViewModel(storage, platform, browser, offlineDbInteractor, offlineDbCleanupInteractor, antiPhishingInteractor, licenseManager, deviceHelper, analytics, router, bannerInteractor, incomingCallsInteractor, outgoingCallsInteractor, scheduler);
  }
}
