/*
 * Dagger factory that builds a RateUsViewModel from providers of the interactor, the store rater
 * and the mail rater.
 */
package com.dorrarex.whocalls.feature.rateus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RateUsViewModel_Factory implements Factory<RateUsViewModel> {
  private final Provider<RateUsInteractor> interactorProvider;

  private final Provider<RateUsStoreRater> storeRateProvider;

  private final Provider<MailRate> mailRateProvider;

  public RateUsViewModel_Factory(Provider<RateUsInteractor> interactorProvider,
      Provider<RateUsStoreRater> storeRateProvider, Provider<MailRate> mailRateProvider) {
    this.interactorProvider = interactorProvider;
    this.storeRateProvider = storeRateProvider;
    this.mailRateProvider = mailRateProvider;
  }

  @Override
  public RateUsViewModel get() {
    // Each call resolves all three providers and returns a new view model; keeping one instance
    // per screen is up to whatever calls get.
    return newInstance(interactorProvider.get(), storeRateProvider.get(), mailRateProvider.get());
  }

  public static RateUsViewModel_Factory create(Provider<RateUsInteractor> interactorProvider,
      Provider<RateUsStoreRater> storeRateProvider, Provider<MailRate> mailRateProvider) {
    return new RateUsViewModel_Factory(interactorProvider, storeRateProvider, mailRateProvider);
  }

  public static RateUsViewModel newInstance(RateUsInteractor interactor,
      RateUsStoreRater storeRate, MailRate mailRate) {
    // Plain construction path; argument order matches the view model constructor.
    return new RateUsViewModel(interactor, storeRate, mailRate);
  }
}
