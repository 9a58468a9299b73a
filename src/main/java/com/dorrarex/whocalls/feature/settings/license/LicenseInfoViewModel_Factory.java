/*
 * Builds LicenseInfoViewModel instances for Dagger from nine stored providers. get() resolves
 * eight of them at once, wraps the purchase interactor provider in a Lazy, and hands everything to
 * newInstance, which calls the view model constructor. create is a static shorthand for the
 * constructor. newInstance serves callers that already hold the dependencies. Each get() call
 * yields a new view model.
 */
package com.dorrarex.whocalls.feature.settings.license;

import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.core.platform.browser.Browser;
import com.dorrarex.whocalls.core.platform.navigation.Router;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.license.customization.purchasing.PurchaseInteractor;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;
import com.dorrarex.whocalls.feature.settings.about.MailClient;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class LicenseInfoViewModel_Factory implements Factory<LicenseInfoViewModel> {
  private final Provider<Browser> browserProvider;

  private final Provider<MailClient> mailClientProvider;

  private final Provider<LicenseManager> licenseManagerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<Config> configProvider;

  private final Provider<Router> routerProvider;

  /**
   * Held as a provider and turned into a Lazy in get(), so the PurchaseInteractor is not created
   * until the view model first asks for it.
   */
  private final Provider<PurchaseInteractor> purchasingManagerProvider;

  /**
   * Two providers share the Scheduler type, so only their position tells them apart. Swapping them
   * in get() or newInstance would still compile.
   */
  private final Provider<Scheduler> subscribeSchedulerProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  public LicenseInfoViewModel_Factory(Provider<Browser> browserProvider,
      Provider<MailClient> mailClientProvider, Provider<LicenseManager> licenseManagerProvider,
      Provider<Analytics> analyticsProvider, Provider<Config> configProvider,
      Provider<Router> routerProvider, Provider<PurchaseInteractor> purchasingManagerProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.browserProvider = browserProvider;
    this.mailClientProvider = mailClientProvider;
    this.licenseManagerProvider = licenseManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
    this.routerProvider = routerProvider;
    this.purchasingManagerProvider = purchasingManagerProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public LicenseInfoViewModel get() {
    // DoubleCheck.lazy gives a Lazy that calls the provider at most once and then returns the same
    // instance, even across threads. A fresh Lazy is built on each get(), so two view models do
    // not share one cached interactor unless the provider itself scopes it.
    return newInstance(browserProvider.get(), mailClientProvider.get(), licenseManagerProvider.get(), analyticsProvider.get(), configProvider.get(), routerProvider.get(), DoubleCheck.lazy(purchasingManagerProvider), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
  }

  public static LicenseInfoViewModel_Factory create(Provider<Browser> browserProvider,
      Provider<MailClient> mailClientProvider, Provider<LicenseManager> licenseManagerProvider,
      Provider<Analytics> analyticsProvider, Provider<Config> configProvider,
      Provider<Router> routerProvider, Provider<PurchaseInteractor> purchasingManagerProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new LicenseInfoViewModel_Factory(browserProvider, mailClientProvider, licenseManagerProvider, analyticsProvider, configProvider, routerProvider, purchasingManagerProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  /**
   * The parameter order here fixes the constructor argument order. The subscribe scheduler comes
   * before the observe scheduler.
   */
  public static LicenseInfoViewModel newInstance(Browser browser, MailClient mailClient,
      LicenseManager licenseManager, Analytics analytics, Config config, Router router,
      Lazy<PurchaseInteractor> purchasingManager,
      Scheduler subscribeScheduler,
      Scheduler observeScheduler) {
    return new LicenseInfoViewModel(browser, mailClient, licenseManager, analytics, config, router, purchasingManager, subscribeScheduler, observeScheduler);
  }
}
