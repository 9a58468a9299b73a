/*
 * Produces RateUsPopupPresenter instances for dependency injection. get() resolves the
 * RateUsInteractor and the Scheduler immediately. It passes the RateUsStoreRater and MailRate
 * providers through unchanged, so the presenter decides when, and how often, to request them. No
 * Lazy caching is added here, so repeated requests go straight to each provider's binding.
 */
package com.dorrarex.whocalls.feature.popup.domain;

import com.dorrarex.whocalls.feature.rateus.MailRate;
import com.dorrarex.whocalls.feature.rateus.RateUsInteractor;
import com.dorrarex.whocalls.feature.rateus.RateUsStoreRater;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class PopupRateUsInteractorImpl_Factory implements Factory<RateUsPopupPresenter> {
  private final Provider<RateUsInteractor> rateUsInteractorProvider;

  /**
   * Yields a RateUsStoreRater, given to the presenter as a raw Provider rather than an instance.
   */
  private final Provider<RateUsStoreRater> rateUsStorageProvider;

  /**
   * Yields MailRate and, like the store rater provider, is forwarded uncalled.
   */
  private final Provider<MailRate> rateUsConfigProvider;

  private final Provider<Scheduler> schedulerProvider;

  public PopupRateUsInteractorImpl_Factory(
      Provider<RateUsInteractor> rateUsInteractorProvider,
      Provider<RateUsStoreRater> rateUsStorageProvider,
      Provider<MailRate> rateUsConfigProvider,
      Provider<Scheduler> schedulerProvider) {
    this.rateUsInteractorProvider = rateUsInteractorProvider;
    this.rateUsStorageProvider = rateUsStorageProvider;
    this.rateUsConfigProvider = rateUsConfigProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Two of the four arguments are Providers, so a caller building the presenter directly must
   * supply providers, not objects, for the store rater and the mail config.
   */
  public static RateUsPopupPresenter newInstance(
      RateUsInteractor rateUsInteractor,
      Provider<RateUsStoreRater> rateUsStorage,
      Provider<MailRate> rateUsConfig,
      Scheduler scheduler) {
    return new RateUsPopupPresenter(
        rateUsInteractor, rateUsStorage, rateUsConfig, scheduler);
  }

  public static PopupRateUsInteractorImpl_Factory create(
      Provider<RateUsInteractor> rateUsInteractorProvider,
      Provider<RateUsStoreRater> rateUsStorageProvider,
      Provider<MailRate> rateUsConfigProvider,
      Provider<Scheduler> schedulerProvider) {
    return new PopupRateUsInteractorImpl_Factory(
        rateUsInteractorProvider, rateUsStorageProvider, rateUsConfigProvider, schedulerProvider);
  }

  @Override
  public RateUsPopupPresenter get() {
    return newInstance(
        rateUsInteractorProvider.get(),
        rateUsStorageProvider,
        rateUsConfigProvider,
        schedulerProvider.get());
  }
}
