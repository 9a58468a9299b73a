/*
 * Dagger factory that builds a MailRate from providers of its mail client, toast notificator and
 * rate-us interactor.
 */
package com.dorrarex.whocalls.feature.rateus;

import com.dorrarex.whocalls.core.platform.notificator.toast.ToastNotificator;
import com.dorrarex.whocalls.feature.settings.about.MailClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MailRate_Factory implements Factory<MailRate> {
  private final Provider<MailClient> mailClientProvider;

  private final Provider<ToastNotificator> toastNotificatorProvider;

  private final Provider<RateUsInteractor> rateUsInteractorProvider;

  /**
   * Only stores the providers; none of them is called until get runs.
   */
  public MailRate_Factory(Provider<MailClient> mailClientProvider,
      Provider<ToastNotificator> toastNotificatorProvider,
      Provider<RateUsInteractor> rateUsInteractorProvider) {
    this.mailClientProvider = mailClientProvider;
    this.toastNotificatorProvider = toastNotificatorProvider;
    this.rateUsInteractorProvider = rateUsInteractorProvider;
  }

  @Override
  public MailRate get() {
    // All three providers are resolved on every call, in constructor order, and a new MailRate is
    // built each time, so the factory itself holds no MailRate.
    return newInstance(mailClientProvider.get(), toastNotificatorProvider.get(), rateUsInteractorProvider.get());
  }

  public static MailRate_Factory create(Provider<MailClient> mailClientProvider,
      Provider<ToastNotificator> toastNotificatorProvider,
      Provider<RateUsInteractor> rateUsInteractorProvider) {
    return new MailRate_Factory(mailClientProvider, toastNotificatorProvider, rateUsInteractorProvider);
  }

  /**
   * Direct construction from already resolved dependencies, shared by get.
   */
  public static MailRate newInstance(MailClient mailClient, ToastNotificator toastNotificator,
      RateUsInteractor rateUsInteractor) {
    return new MailRate(mailClient, toastNotificator, rateUsInteractor);
  }
}
