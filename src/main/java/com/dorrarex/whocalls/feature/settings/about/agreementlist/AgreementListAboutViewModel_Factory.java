/*
 * Lets the dependency graph build AgreementListAboutViewModel without the view model knowing about
 * injection. The graph holds the factory made by create() and calls get() when a view model is
 * needed. newInstance exposes the same constructor call for code that already holds the five
 * dependencies.
 */
package com.dorrarex.whocalls.feature.settings.about.agreementlist;

import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.core.platform.browser.Browser;
import com.dorrarex.whocalls.core.platform.browser.RedirectUrlProvider;
import com.dorrarex.whocalls.core.platform.navigation.Router;
import com.dorrarex.whocalls.feature.license.interfaces.PurchaseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for AgreementListAboutViewModel. Every get() builds a new view model and asks all five
 * providers again.
 */
public final class AgreementListAboutViewModel_Factory implements Factory<AgreementListAboutViewModel> {
  /**
   * Supplies the Router used by the actions that change screens.
   */
  private final Provider<Router> routerProvider;

  /**
   * Supplies the Browser that opens the privacy policy and gives the support URL.
   */
  private final Provider<Browser> browserProvider;

  /**
   * Supplies the Config whose vendor picks the license explanation content.
   */
  private final Provider<Config> configProvider;

  /**
   * Supplies the PurchaseRepository whose store backs the license explanation.
   */
  private final Provider<PurchaseRepository> licenseManagerProvider;

  /**
   * Supplies the source of the privacy policy URL.
   */
  private final Provider<RedirectUrlProvider> urlProviderProvider;

  public AgreementListAboutViewModel_Factory(Provider<Router> routerProvider,
      Provider<Browser> browserProvider, Provider<Config> configProvider,
      Provider<PurchaseRepository> licenseManagerProvider,
      Provider<RedirectUrlProvider> urlProviderProvider) {
    this.routerProvider = routerProvider;
    this.browserProvider = browserProvider;
    this.configProvider = configProvider;
    this.licenseManagerProvider = licenseManagerProvider;
    this.urlProviderProvider = urlProviderProvider;
  }

  @Override
  public AgreementListAboutViewModel get() {
    // Order is router, browser, config, purchase repository, URL provider, matching the constructor.
    return newInstance(routerProvider.get(), browserProvider.get(), configProvider.get(), licenseManagerProvider.get(), urlProviderProvider.get());
  }

  public static AgreementListAboutViewModel_Factory create(Provider<Router> routerProvider,
      Provider<Browser> browserProvider, Provider<Config> configProvider,
      Provider<PurchaseRepository> licenseManagerProvider,
      Provider<RedirectUrlProvider> urlProviderProvider) {
    return new AgreementListAboutViewModel_Factory(routerProvider, browserProvider, configProvider, licenseManagerProvider, urlProviderProvider);
  }

  public static AgreementListAboutViewModel newInstance(Router router, Browser browser,
      Config config, PurchaseRepository licenseManager, RedirectUrlProvider urlProvider) {
    return new AgreementListAboutViewModel(router, browser, config, licenseManager, urlProvider);
  }
}
