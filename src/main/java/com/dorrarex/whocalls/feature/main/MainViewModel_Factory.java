/*
 * Dagger factory for MainViewModel that stores ten providers, one for each constructor dependency.
 * On each get() it pulls a value from every provider and passes them to the MainViewModel
 * constructor in a fixed order. create() wraps providers into a factory, and newInstance() builds
 * a view model from values already resolved. No caching happens here, so each get() yields a new
 * MainViewModel; whether its dependencies are shared with other instances depends on the providers
 * supplied.
 */
package com.dorrarex.whocalls.feature.main;

import com.dorrarex.whocalls.core.migration.domain.InAppMigrationsInteractor;
import com.dorrarex.whocalls.core.platform.browser.Browser;
import com.dorrarex.whocalls.core.platform.notificator.toast.ToastNotificator;
import com.dorrarex.whocalls.feature.analytics.autostart.domain.AliveCheckInteractor;
import com.dorrarex.whocalls.feature.detectionstatistics.domain.DetectionStatisticsInteractor;
import com.dorrarex.whocalls.feature.eula.EulaManager;
import com.dorrarex.whocalls.feature.fullscreenbanners.domain.FullScreenBannersInteractor;
import com.dorrarex.whocalls.feature.whatsnew.WhatsNewWidgetWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * Providers are kept unresolved and nothing is fetched until get(), so building the factory
   * creates no dependency.
   */
  private final Provider<WhatsNewWidgetWrapper> whatsNewWidgetWrapperProvider;

  private final Provider<EulaManager> eulaManagerProvider;

  private final Provider<CommonEulaNotification> commonEulaNotificationProvider;

  private final Provider<Browser> browserProvider;

  private final Provider<ToastNotificator> toastNotificatorProvider;

  private final Provider<FullScreenBannersInteractor> fullScreenBannersInteractorProvider;

  /**
   * Supplies the Router that the view model receives under the parameter name cicerone.
   */
  private final Provider<Router> ciceroneProvider;

  private final Provider<AliveCheckInteractor> aliveCheckInteractorProvider;

  private final Provider<DetectionStatisticsInteractor> detectionStatisticsInteractorProvider;

  /**
   * Last dependency. Adding another dependency to MainViewModel needs a matching provider field,
   * constructor parameter, create() parameter and provider call in get().
   */
  private final Provider<InAppMigrationsInteractor> migrationInteractorProvider;

  /**
   * Every provider has a distinct type, so a misordered argument fails to compile rather than
   * wiring the wrong dependency.
   */
  public MainViewModel_Factory(Provider<WhatsNewWidgetWrapper> whatsNewWidgetWrapperProvider,
      Provider<EulaManager> eulaManagerProvider,
      Provider<CommonEulaNotification> commonEulaNotificationProvider,
      Provider<Browser> browserProvider, Provider<ToastNotificator> toastNotificatorProvider,
      Provider<FullScreenBannersInteractor> fullScreenBannersInteractorProvider,
      Provider<Router> ciceroneProvider, Provider<AliveCheckInteractor> aliveCheckInteractorProvider,
      Provider<DetectionStatisticsInteractor> detectionStatisticsInteractorProvider,
      Provider<InAppMigrationsInteractor> migrationInteractorProvider) {
    this.whatsNewWidgetWrapperProvider = whatsNewWidgetWrapperProvider;
    this.eulaManagerProvider = eulaManagerProvider;
    this.commonEulaNotificationProvider = commonEulaNotificationProvider;
    this.browserProvider = browserProvider;
    this.toastNotificatorProvider = toastNotificatorProvider;
    this.fullScreenBannersInteractorProvider = fullScreenBannersInteractorProvider;
    this.ciceroneProvider = ciceroneProvider;
    this.aliveCheckInteractorProvider = aliveCheckInteractorProvider;
    this.detectionStatisticsInteractorProvider = detectionStatisticsInteractorProvider;
    this.migrationInteractorProvider = migrationInteractorProvider;
  }

  @Override
  public MainViewModel get() {
    // Each get() calls every provider once, in declaration order. Providers that create fresh
    // objects therefore give each new view model its own instances.
    return newInstance(whatsNewWidgetWrapperProvider.get(), eulaManagerProvider.get(), commonEulaNotificationProvider.get(), browserProvider.get(), toastNotificatorProvider.get(), fullScreenBannersInteractorProvider.get(), ciceroneProvider.get(), aliveCheckInteractorProvider.get(), detectionStatisticsInteractorProvider.get(), migrationInteractorProvider.get());
  }

  /**
   * Static entry point for building the factory; it only forwards the providers to the
   * constructor.
   */
  public static MainViewModel_Factory create(
      Provider<WhatsNewWidgetWrapper> whatsNewWidgetWrapperProvider,
      Provider<EulaManager> eulaManagerProvider,
      Provider<CommonEulaNotification> commonEulaNotificationProvider,
      Provider<Browser> browserProvider, Provider<ToastNotificator> toastNotificatorProvider,
      Provider<FullScreenBannersInteractor> fullScreenBannersInteractorProvider,
      Provider<Router> ciceroneProvider, Provider<AliveCheckInteractor> aliveCheckInteractorProvider,
      Provider<DetectionStatisticsInteractor> detectionStatisticsInteractorProvider,
      Provider<InAppMigrationsInteractor> migrationInteractorProvider) {
    return new MainViewModel_Factory(whatsNewWidgetWrapperProvider, eulaManagerProvider, commonEulaNotificationProvider, browserProvider, toastNotificatorProvider, fullScreenBannersInteractorProvider, ciceroneProvider, aliveCheckInteractorProvider, detectionStatisticsInteractorProvider, migrationInteractorProvider);
  }

  /**
   * Builds a view model directly from resolved values and bypasses the providers. The parameter
   * order mirrors the constructor call below.
   */
  public static MainViewModel newInstance(WhatsNewWidgetWrapper whatsNewWidgetWrapper,
      EulaManager eulaManager, CommonEulaNotification commonEulaNotification, Browser browser,
      ToastNotificator toastNotificator,
      FullScreenBannersInteractor fullScreenBannersInteractor, Router cicerone,
      AliveCheckInteractor aliveCheckInteractor,
      DetectionStatisticsInteractor detectionStatisticsInteractor,
      InAppMigrationsInteractor migrationInteractor) {
    return new MainViewModel(whatsNewWidgetWrapper, eulaManager, commonEulaNotification, browser, toastNotificator, fullScreenBannersInteractor, cicerone, aliveCheckInteractor, detectionStatisticsInteractor, migrationInteractor);
  }
}
