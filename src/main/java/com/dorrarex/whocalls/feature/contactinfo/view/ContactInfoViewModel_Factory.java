/*
 * Dagger factory for ContactInfoViewModel. On every get it resolves a DataRequester, a
 * RateUsInteractor, analytics and two RxJava schedulers from providers and passes them to the
 * constructor. The two Scheduler providers share one type, so only their position tells them
 * apart: the main scheduler is fourth and the io scheduler fifth.
 */
package com.dorrarex.whocalls.feature.contactinfo.view;

import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.rateus.RateUsInteractor;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import unnamed.DataRequester;

public final class ContactInfoViewModel_Factory implements Factory<ContactInfoViewModel> {
  /**
   * Supplies the DataRequester that the view model receives as params.
   */
  private final Provider<DataRequester> paramsProvider;

  private final Provider<RateUsInteractor> rateUsInteractorProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Main scheduler provider; since it has the same type as ioSchedulerProvider, swapping the two
   * passes the type check unnoticed.
   */
  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  public ContactInfoViewModel_Factory(Provider<DataRequester> paramsProvider,
      Provider<RateUsInteractor> rateUsInteractorProvider, Provider<Analytics> analyticsProvider,
      Provider<Scheduler> mainSchedulerProvider, Provider<Scheduler> ioSchedulerProvider) {
    this.paramsProvider = paramsProvider;
    this.rateUsInteractorProvider = rateUsInteractorProvider;
    this.analyticsProvider = analyticsProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public ContactInfoViewModel get() {
    // A new view model is built on each call, and no instance is kept here.
    return newInstance(paramsProvider.get(), rateUsInteractorProvider.get(), analyticsProvider.get(), mainSchedulerProvider.get(), ioSchedulerProvider.get());
  }

  public static ContactInfoViewModel_Factory create(Provider<DataRequester> paramsProvider,
      Provider<RateUsInteractor> rateUsInteractorProvider, Provider<Analytics> analyticsProvider,
      Provider<Scheduler> mainSchedulerProvider, Provider<Scheduler> ioSchedulerProvider) {
    return new ContactInfoViewModel_Factory(paramsProvider, rateUsInteractorProvider, analyticsProvider, mainSchedulerProvider, ioSchedulerProvider);
  }

  /**
   * Arguments follow the constructor order: params, rate-us interactor, analytics, main scheduler,
   * io scheduler.
   */
  public static ContactInfoViewModel newInstance(DataRequester params, RateUsInteractor rateUsInteractor, Analytics analytics, Scheduler mainScheduler, Scheduler ioScheduler) {
    return new ContactInfoViewModel(params, rateUsInteractor, analytics, mainScheduler, ioScheduler);
  }
}
