/*
 * Dagger factory for PopupActionListener that holds nine providers and turns them into constructor
 * arguments. The Context and Analytics are resolved as soon as get runs. The three launchers,
 * toast notificator, rate-us interactor, spam repository and CallBlockerSettings are handed over
 * as Lazy wrappers, so each is only created when the listener first uses it. create builds the
 * factory, get produces one listener per call, and newInstance is the shared construction step.
 */
package com.dorrarex.whocalls.feature.popup.view.popup;

import android.content.Context;

import com.dorrarex.whocalls.core.platform.notificator.toast.ToastNotificator;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.contactinfo.view.launchers.BrowserLauncher;
import com.dorrarex.whocalls.feature.contactinfo.view.launchers.PhoneBookLauncher;
import com.dorrarex.whocalls.feature.contactinfo.view.launchers.PhoneLauncher;
import com.dorrarex.whocalls.feature.popup.domain.RateUsPopupInteractor;
import com.dorrarex.whocalls.feature.spam.LocalSpamRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import unnamed.CallBlockerSettings;

public final class PopupActionListener_Factory implements Factory<PopupActionListener> {
  /**
   * Resolved eagerly in get, unlike most of the other providers.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PhoneLauncher> phoneLauncherProvider;

  private final Provider<PhoneBookLauncher> phoneBookLauncherProvider;

  private final Provider<BrowserLauncher> browserLauncherProvider;

  private final Provider<ToastNotificator> toastNotificatorProvider;

  private final Provider<RateUsPopupInteractor> popupInteractorProvider;

  private final Provider<LocalSpamRepository> localSpamRepositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Supplies the CallBlockerSettings that is passed to the listener as its popupState argument.
   */
  private final Provider<CallBlockerSettings> popupStateProvider;

  /**
   * Only stores the providers without calling them, so no dependency is created until get runs.
   */
  public PopupActionListener_Factory(Provider<Context> contextProvider,
      Provider<PhoneLauncher> phoneLauncherProvider,
      Provider<PhoneBookLauncher> phoneBookLauncherProvider,
      Provider<BrowserLauncher> browserLauncherProvider,
      Provider<ToastNotificator> toastNotificatorProvider,
      Provider<RateUsPopupInteractor> popupInteractorProvider,
      Provider<LocalSpamRepository> localSpamRepositoryProvider,
      Provider<Analytics> analyticsProvider, Provider<CallBlockerSettings> popupStateProvider) {
    this.contextProvider = contextProvider;
    this.phoneLauncherProvider = phoneLauncherProvider;
    this.phoneBookLauncherProvider = phoneBookLauncherProvider;
    this.browserLauncherProvider = browserLauncherProvider;
    this.toastNotificatorProvider = toastNotificatorProvider;
    this.popupInteractorProvider = popupInteractorProvider;
    this.localSpamRepositoryProvider = localSpamRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.popupStateProvider = popupStateProvider;
  }

  @Override
  public PopupActionListener get() {
    // Each DoubleCheck.lazy wrapper calls its provider at most once, on the first Lazy.get, and
    // then returns that cached object. New wrappers are made on every call here, so the caching
    // holds per listener and not across listeners. Only the context and analytics are fetched
    // immediately.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(phoneLauncherProvider), DoubleCheck.lazy(phoneBookLauncherProvider), DoubleCheck.lazy(browserLauncherProvider), DoubleCheck.lazy(toastNotificatorProvider), DoubleCheck.lazy(popupInteractorProvider), DoubleCheck.lazy(localSpamRepositoryProvider), analyticsProvider.get(), DoubleCheck.lazy(popupStateProvider));
  }

  /**
   * Static entry point equivalent to the constructor, used where the providers are wired together.
   */
  public static PopupActionListener_Factory create(Provider<Context> contextProvider,
      Provider<PhoneLauncher> phoneLauncherProvider,
      Provider<PhoneBookLauncher> phoneBookLauncherProvider,
      Provider<BrowserLauncher> browserLauncherProvider,
      Provider<ToastNotificator> toastNotificatorProvider,
      Provider<RateUsPopupInteractor> popupInteractorProvider,
      Provider<LocalSpamRepository> localSpamRepositoryProvider,
      Provider<Analytics> analyticsProvider, Provider<CallBlockerSettings> popupStateProvider) {
    return new PopupActionListener_Factory(contextProvider, phoneLauncherProvider, phoneBookLauncherProvider, browserLauncherProvider, toastNotificatorProvider, popupInteractorProvider, localSpamRepositoryProvider, analyticsProvider, popupStateProvider);
  }

  /**
   * Builds the listener from already resolved arguments; get delegates here after wrapping the
   * providers.
   */
  public static PopupActionListener newInstance(Context context, Lazy<PhoneLauncher> phoneLauncher,
      Lazy<PhoneBookLauncher> phoneBookLauncher, Lazy<BrowserLauncher> browserLauncher,
      Lazy<ToastNotificator> toastNotificator, Lazy<RateUsPopupInteractor> popupInteractor,
      Lazy<LocalSpamRepository> localSpamRepository, Analytics analytics,
      Lazy<CallBlockerSettings> popupState) {
    return new PopupActionListener(context, phoneLauncher, phoneBookLauncher, browserLauncher, toastNotificator, popupInteractor, localSpamRepository, analytics, popupState);
  }
}
