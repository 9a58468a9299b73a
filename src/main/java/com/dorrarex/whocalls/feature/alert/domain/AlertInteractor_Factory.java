/*
 * Dagger factory that builds a new AlertInteractor on every get(), pulling each dependency from
 * its Provider at that moment rather than at construction.
 */
package com.dorrarex.whocalls.feature.alert.domain;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class AlertInteractor_Factory implements Factory<AlertInteractor> {
  private final Provider<AlertRepository> alertRepositoryProvider;

  private final Provider<Scheduler> subscribeSchedulerProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  /**
   * Keeps the providers only; nothing is resolved until get() is called.
   */
  public AlertInteractor_Factory(
      Provider<AlertRepository> alertRepositoryProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.alertRepositoryProvider = alertRepositoryProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public AlertInteractor get() {
    // The two Scheduler providers share a type, so their order here decides which one runs the
    // subscription and which one delivers results.
    return newAlertInteractor(
        alertRepositoryProvider.get(),
        subscribeSchedulerProvider.get(),
        observeSchedulerProvider.get());
  }

  public static AlertInteractor_Factory create(
      Provider<AlertRepository> alertRepositoryProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new AlertInteractor_Factory(
        alertRepositoryProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  /**
   * Static route to the constructor for callers that already hold the dependencies.
   */
  public static AlertInteractor newAlertInteractor(
      AlertRepository alertRepository,
      Scheduler subscribeScheduler,
      Scheduler observeScheduler) {
    return new AlertInteractor(alertRepository, subscribeScheduler, observeScheduler);
  }
}
