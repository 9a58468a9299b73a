/*
 * Dagger factory that builds SmsAntiPhishingInteractorImpl from nine providers. create only stores
 * the providers in a new factory and queries none of them. Each get call asks every provider for a
 * value and passes the values, in constructor order, to newInstance, which calls the constructor
 * directly. Nothing is cached, so every get returns a new interactor. Whether the dependencies
 * inside it are shared depends only on how each provider is scoped.
 */
package com.dorrarex.whocalls.feature.sms.antiphishing.domain;

import com.dorrarex.whocalls.core.permissions.RuntimePermissionsObserver;
import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;
import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.antiphishing.UrlChecker;
import com.dorrarex.whocalls.feature.contact.PhoneNumberDataSource;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import unnamed.ScanSource;

public final class SmsAntiPhishingInteractorImpl_Factory implements Factory<SmsAntiPhishingInteractorImpl> {
  private final Provider<LicenseManager> licenseManagerProvider;

  private final Provider<ScanSource> scanProvider;

  /**
   * Supplies the PhoneNumberDataSource that becomes the constructor's contactRepository argument,
   * the third one.
   */
  private final Provider<PhoneNumberDataSource> contactRepositoryProvider;

  private final Provider<SettingsStorage> settingsStorageProvider;

  private final Provider<PermissionsRepository> permissionsRepositoryProvider;

  private final Provider<RuntimePermissionsObserver> runtimePermissionsObserverProvider;

  /**
   * Supplies the UrlChecker that becomes the constructor's antiPhishingChecker argument, the
   * seventh one.
   */
  private final Provider<UrlChecker> antiPhishingCheckerProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Only one Scheduler is taken here, unlike the view model and observer factories in this
   * document, which take separate UI and IO schedulers.
   */
  private final Provider<Scheduler> schedulerProvider;

  public SmsAntiPhishingInteractorImpl_Factory(Provider<LicenseManager> licenseManagerProvider,
      Provider<ScanSource> scanProvider,
      Provider<PhoneNumberDataSource> contactRepositoryProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<PermissionsRepository> permissionsRepositoryProvider,
      Provider<RuntimePermissionsObserver> runtimePermissionsObserverProvider,
      Provider<UrlChecker> antiPhishingCheckerProvider, Provider<Analytics> analyticsProvider,
      Provider<Scheduler> schedulerProvider) {
    this.licenseManagerProvider = licenseManagerProvider;
    this.scanProvider = scanProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.settingsStorageProvider = settingsStorageProvider;
    this.permissionsRepositoryProvider = permissionsRepositoryProvider;
    this.runtimePermissionsObserverProvider = runtimePermissionsObserverProvider;
    this.antiPhishingCheckerProvider = antiPhishingCheckerProvider;
    this.analyticsProvider = analyticsProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Builds the interactor from dependencies that are already resolved, passing all nine
   * positionally. Each parameter has a distinct type, so a wrong order in this call fails to
   * compile instead of swapping dependencies.
   */
  public static SmsAntiPhishingInteractorImpl newInstance(LicenseManager licenseManager, ScanSource scan,
      PhoneNumberDataSource contactRepository, SettingsStorage settingsStorage,
      PermissionsRepository permissionsRepository, RuntimePermissionsObserver runtimePermissionsObserver,
      UrlChecker antiPhishingChecker, Analytics analytics, Scheduler scheduler) {
    return new SmsAntiPhishingInteractorImpl(licenseManager, scan, contactRepository, settingsStorage,
        permissionsRepository, runtimePermissionsObserver, antiPhishingChecker, analytics, scheduler);
  }

  /**
   * Only wraps the providers. No dependency is resolved until get is called.
   */
  public static SmsAntiPhishingInteractorImpl_Factory create(
          Provider<LicenseManager> licenseManagerProvider, Provider<ScanSource> scanProvider,
      Provider<PhoneNumberDataSource> contactRepositoryProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<PermissionsRepository> permissionsRepositoryProvider,
      Provider<RuntimePermissionsObserver> runtimePermissionsObserverProvider,
      Provider<UrlChecker> antiPhishingCheckerProvider, Provider<Analytics> analyticsProvider,
      Provider<Scheduler> schedulerProvider) {
    return new SmsAntiPhishingInteractorImpl_Factory(licenseManagerProvider, scanProvider,
        contactRepositoryProvider, settingsStorageProvider, permissionsRepositoryProvider,
        runtimePermissionsObserverProvider, antiPhishingCheckerProvider, analyticsProvider,
        schedulerProvider);
  }

  /**
   * Resolves all nine providers again on every call, so two calls give two separate interactors,
   * though they may hold the same dependency objects if a provider returns a shared instance.
   */
  @Override
  public SmsAntiPhishingInteractorImpl get() {
      return newInstance(licenseManagerProvider.get(), scanProvider.get(), contactRepositoryProvider.get(),
          settingsStorageProvider.get(), permissionsRepositoryProvider.get(), runtimePermissionsObserverProvider.get(),
          antiPhishingCheckerProvider.get(), analyticsProvider.get(), schedulerProvider.get());
  }
}
