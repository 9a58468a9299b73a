/*
 * Creates SmsAntiPhishingSettingsViewModel instances from five providers: the anti-phishing
 * interactor, the permissions repository, the platform, the router and analytics. get() resolves
 * all five on each call and forwards them, in constructor order, to newInstance, which does the
 * actual construction.
 */
package com.dorrarex.whocalls.feature.sms.settings;

import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;
import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.core.platform.navigation.Router;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.sms.antiphishing.domain.SmsAntiPhishingInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmsAntiPhishingSettingsViewModel_Factory implements Factory<SmsAntiPhishingSettingsViewModel> {
  /**
   * Each field holds a provider rather than a value, so dependencies are looked up at get() time
   * and not when the factory is built.
   */
  private final Provider<SmsAntiPhishingInteractor> antiPhishingProvider;

  private final Provider<PermissionsRepository> permissionsRepositoryProvider;

  private final Provider<Platform> platformProvider;

  private final Provider<Router> routerProvider;

  private final Provider<Analytics> analyticsProvider;

  public SmsAntiPhishingSettingsViewModel_Factory(
      Provider<SmsAntiPhishingInteractor> antiPhishingProvider,
      Provider<PermissionsRepository> permissionsRepositoryProvider,
      Provider<Platform> platformProvider, Provider<Router> routerProvider,
      Provider<Analytics> analyticsProvider) {
    this.antiPhishingProvider = antiPhishingProvider;
    this.permissionsRepositoryProvider = permissionsRepositoryProvider;
    this.platformProvider = platformProvider;
    this.routerProvider = routerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SmsAntiPhishingSettingsViewModel get() {
    // Providers are resolved left to right in constructor parameter order, and since no result is
    // cached, each call yields a new view model.
    return newInstance(antiPhishingProvider.get(), permissionsRepositoryProvider.get(), platformProvider.get(), routerProvider.get(), analyticsProvider.get());
  }

  public static SmsAntiPhishingSettingsViewModel_Factory create(
      Provider<SmsAntiPhishingInteractor> antiPhishingProvider,
      Provider<PermissionsRepository> permissionsRepositoryProvider,
      Provider<Platform> platformProvider, Provider<Router> routerProvider,
      Provider<Analytics> analyticsProvider) {
    // Equivalent to calling the constructor, and the five providers are stored as given.
    return new SmsAntiPhishingSettingsViewModel_Factory(antiPhishingProvider, permissionsRepositoryProvider, platformProvider, routerProvider, analyticsProvider);
  }

  public static SmsAntiPhishingSettingsViewModel newInstance(
      SmsAntiPhishingInteractor antiPhishing, PermissionsRepository permissionsRepository,
      Platform platform, Router router, Analytics analytics) {
    // Code that already holds resolved dependencies can call this directly and skip the providers.
    return new SmsAntiPhishingSettingsViewModel(antiPhishing, permissionsRepository, platform, router, analytics);
  }
}
