/*
 * Builds NewSpamerViewModel instances from eight providers: repository, phone number validator,
 * category store, router, two schedulers, analytics and rate-us interactor. create only stores the
 * providers; get resolves every one of them and hands the values to newInstance, which calls the
 * constructor in the same argument order.
 */
package com.dorrarex.whocalls.feature.spam.newspamer;

import com.dorrarex.whocalls.core.platform.navigation.Router;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.rateus.RateUsInteractor;
import com.dorrarex.whocalls.feature.spam.LocalSpamRepository;
import com.dorrarex.whocalls.feature.spam.newspamer.categories.SpamCategoriesStore;
import com.dorrarex.whocalls.feature.validation.PhoneNumberValidator;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class NewSpamerViewModel_Factory implements Factory<NewSpamerViewModel> {
  private final Provider<LocalSpamRepository> repositoryProvider;

  private final Provider<PhoneNumberValidator> validatorProvider;

  private final Provider<SpamCategoriesStore> categoriesProvider;

  private final Provider<Router> routerProvider;

  /**
   * Both scheduler providers have the same type, so only their position tells them apart: the
   * subscribe one comes before the observe one in the constructor and in every call here.
   */
  private final Provider<Scheduler> subscribeSchedulerProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<RateUsInteractor> rateUsProvider;

  /**
   * Stores the providers without calling any of them.
   */
  public NewSpamerViewModel_Factory(Provider<LocalSpamRepository> repositoryProvider,
      Provider<PhoneNumberValidator> validatorProvider,
      Provider<SpamCategoriesStore> categoriesProvider, Provider<Router> routerProvider,
      Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider,
      Provider<Analytics> analyticsProvider, Provider<RateUsInteractor> rateUsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.validatorProvider = validatorProvider;
    this.categoriesProvider = categoriesProvider;
    this.routerProvider = routerProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.analyticsProvider = analyticsProvider;
    this.rateUsProvider = rateUsProvider;
  }

  @Override
  public NewSpamerViewModel get() {
    // Each call resolves all eight providers anew and returns a fresh view model; nothing is
    // cached here, so any reuse depends on what the providers themselves return.
    return newInstance(repositoryProvider.get(), validatorProvider.get(), categoriesProvider.get(), routerProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get(), analyticsProvider.get(), rateUsProvider.get());
  }

  /**
   * Keeps the providers unresolved; swapping the two Scheduler arguments would still compile but
   * would switch the subscribe and observe roles.
   */
  public static NewSpamerViewModel_Factory create(
      Provider<LocalSpamRepository> repositoryProvider,
      Provider<PhoneNumberValidator> validatorProvider,
      Provider<SpamCategoriesStore> categoriesProvider, Provider<Router> routerProvider,
      Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider,
      Provider<Analytics> analyticsProvider, Provider<RateUsInteractor> rateUsProvider) {
    return new NewSpamerViewModel_Factory(repositoryProvider, validatorProvider, categoriesProvider, routerProvider, subscribeSchedulerProvider, observeSchedulerProvider, analyticsProvider, rateUsProvider);
  }

  /**
   * Creates the view model directly from already resolved dependencies, skipping the providers
   * entirely.
   */
  public static NewSpamerViewModel newInstance(LocalSpamRepository repository,
      PhoneNumberValidator validator, SpamCategoriesStore categories, Router router,
      Scheduler subscribeScheduler, Scheduler observeScheduler, Analytics analytics,
      RateUsInteractor rateUs) {
    return new NewSpamerViewModel(repository, validator, categories, router, subscribeScheduler, observeScheduler, analytics, rateUs);
  }
}
