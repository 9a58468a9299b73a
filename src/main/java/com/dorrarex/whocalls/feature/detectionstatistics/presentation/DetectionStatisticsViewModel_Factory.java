/*
 * Builds DetectionStatisticsViewModel for dependency injection from six providers, one per
 * constructor argument. create wraps the providers in a factory. get draws a value from every
 * provider on each call and passes them to newInstance, which calls the constructor in the same
 * argument order. Each get therefore yields a new view model, and the providers alone decide
 * whether the dependencies are shared between view models.
 */
package com.dorrarex.whocalls.feature.detectionstatistics.presentation;

import com.dorrarex.whocalls.core.platform.browser.Browser;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.detectionstatistics.domain.DetectionStatisticsInteractor;
import com.dorrarex.whocalls.feature.huawei.domain.MobileServicesInteractor;
import com.dorrarex.whocalls.feature.rateus.RateUsInteractor;
import com.dorrarex.whocalls.feature.settings.about.MailClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetectionStatisticsViewModel_Factory implements Factory<DetectionStatisticsViewModel> {
  /**
   * Providers are stored instead of their values, so resolution waits until each get call.
   */
  private final Provider<Browser> browserLauncherProvider;

  private final Provider<MailClient> mailClientProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<RateUsInteractor> rateUsInteractorProvider;

  private final Provider<DetectionStatisticsInteractor> statisticsStorageProvider;

  private final Provider<MobileServicesInteractor> mobileServicesInteractorProvider;

  public DetectionStatisticsViewModel_Factory(Provider<Browser> browserLauncherProvider, Provider<MailClient> mailClientProvider, Provider<Analytics> analyticsProvider, Provider<RateUsInteractor> rateUsInteractorProvider, Provider<DetectionStatisticsInteractor> statisticsStorageProvider, Provider<MobileServicesInteractor> mobileServicesInteractorProvider) {
    this.browserLauncherProvider = browserLauncherProvider;
    this.mailClientProvider = mailClientProvider;
    this.analyticsProvider = analyticsProvider;
    this.rateUsInteractorProvider = rateUsInteractorProvider;
    this.statisticsStorageProvider = statisticsStorageProvider;
    this.mobileServicesInteractorProvider = mobileServicesInteractorProvider;
  }

  /**
   * Lets callers that already hold resolved dependencies build the view model; it only forwards
   * them to the constructor.
   */
  public static DetectionStatisticsViewModel newInstance(Browser browserLauncher, MailClient mailClient, Analytics analytics, RateUsInteractor rateUsInteractor, DetectionStatisticsInteractor statisticsStorage,MobileServicesInteractor mobileServicesInteractor) {
    return new DetectionStatisticsViewModel(browserLauncher, mailClient, analytics, rateUsInteractor, statisticsStorage, mobileServicesInteractor);
  }

  /**
   * Same as calling the constructor; it exists as the static entry point for the injection setup.
   */
  public static DetectionStatisticsViewModel_Factory create(Provider<Browser> browserLauncherProvider, Provider<MailClient> mailClientProvider, Provider<Analytics> analyticsProvider, Provider<RateUsInteractor> rateUsInteractorProvider, Provider<DetectionStatisticsInteractor> statisticsStorageProvider, Provider<MobileServicesInteractor> mobileServicesInteractorProvider) {
    return new DetectionStatisticsViewModel_Factory(browserLauncherProvider, mailClientProvider, analyticsProvider, rateUsInteractorProvider, statisticsStorageProvider, mobileServicesInteractorProvider);
  }

  @Override
  public DetectionStatisticsViewModel get() {
    // Providers are queried in constructor order: browser, mail client, analytics, rate-us,
    // statistics storage, mobile services.
    return newInstance(browserLauncherProvider.get(), mailClientProvider.get(), analyticsProvider.get(), rateUsInteractorProvider.get(), statisticsStorageProvider.get(), mobileServicesInteractorProvider.get());
  }
}
