/*
 * Dagger factory that builds a RateUsStoreRater from a browser launcher, a toast notificator, the
 * rate-us interactor and a mobile services interactor. create builds the factory from four
 * providers, and get turns them into a rater through newInstance.
 */
package com.dorrarex.whocalls.feature.rateus;

import com.dorrarex.whocalls.core.platform.browser.BrowserLauncher2;
import com.dorrarex.whocalls.core.platform.notificator.toast.ToastNotificator;
import com.dorrarex.whocalls.feature.huawei.domain.MobileServicesInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreRate_Factory implements Factory<RateUsStoreRater> {
  private final Provider<BrowserLauncher2> browserProvider;

  private final Provider<ToastNotificator> toastNotificatorProvider;

  private final Provider<RateUsInteractor> interactorProvider;

  private final Provider<MobileServicesInteractor> mobileServicesInteractorProvider;

  /**
   * The providers are stored untouched, so nothing is created until get runs.
   */
  public StoreRate_Factory(Provider<BrowserLauncher2> browserProvider,
      Provider<ToastNotificator> toastNotificatorProvider,
      Provider<RateUsInteractor> interactorProvider,
      Provider<MobileServicesInteractor> mobileServicesInteractorProvider) {
    this.browserProvider = browserProvider;
    this.toastNotificatorProvider = toastNotificatorProvider;
    this.interactorProvider = interactorProvider;
    this.mobileServicesInteractorProvider = mobileServicesInteractorProvider;
  }

  @Override
  public RateUsStoreRater get() {
    // All four providers are resolved eagerly on every call. Each rater gets whatever instances
    // the providers return at that moment, and the factory caches no rater.
    return newInstance(browserProvider.get(), toastNotificatorProvider.get(), interactorProvider.get(), mobileServicesInteractorProvider.get());
  }

  public static StoreRate_Factory create(Provider<BrowserLauncher2> browserProvider,
      Provider<ToastNotificator> toastNotificatorProvider,
      Provider<RateUsInteractor> interactorProvider,
      Provider<MobileServicesInteractor> mobileServicesInteractorProvider) {
    return new StoreRate_Factory(browserProvider, toastNotificatorProvider, interactorProvider, mobileServicesInteractorProvider);
  }

  /**
   * Argument order must match the RateUsStoreRater constructor: browser, toast notificator,
   * interactor, then mobile services interactor.
   */
  public static RateUsStoreRater newInstance(BrowserLauncher2 browser,
      ToastNotificator toastNotificator, RateUsInteractor interactor,
      MobileServicesInteractor mobileServicesInteractor) {
    return new RateUsStoreRater(browser, toastNotificator, interactor, mobileServicesInteractor);
  }
}
