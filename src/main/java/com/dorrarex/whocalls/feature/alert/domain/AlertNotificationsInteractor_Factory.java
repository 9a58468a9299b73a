/*
 * Dagger factory for AlertNotificationsInteractor. It holds one Provider per constructor argument
 * and, on each get(), resolves all six and builds a new instance. Because it sits in the same
 * package, its static helper can reach the package-private constructor for callers elsewhere.
 */
package com.dorrarex.whocalls.feature.alert.domain;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrarex.whocalls.core.platform.notificator.DefaultNotificator;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class AlertNotificationsInteractor_Factory
    implements Factory<AlertNotificationsInteractor> {
  /**
   * One provider per constructor argument, read again on every get().
   */
  private final Provider<Context> contextProvider;

  private final Provider<Scheduler> subscribeSchedulerProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<AlertRepository> alertRepositoryProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<DefaultNotificator> notificatorProvider;

  /**
   * Stores the providers unresolved, so a failing provider shows up only on get().
   */
  public AlertNotificationsInteractor_Factory(
      Provider<Context> contextProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<AlertRepository> alertRepositoryProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<DefaultNotificator> notificatorProvider) {
    this.contextProvider = contextProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.alertRepositoryProvider = alertRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.notificatorProvider = notificatorProvider;
  }

  @Override
  public AlertNotificationsInteractor get() {
    // Arguments follow the constructor's order: context, subscribe scheduler, observe scheduler,
    // repository, preferences, notificator. The two Scheduler providers share a type, so swapping
    // them would still compile but would exchange the threads used.
    return newAlertNotificationsInteractor(
        contextProvider.get(),
        subscribeSchedulerProvider.get(),
        observeSchedulerProvider.get(),
        alertRepositoryProvider.get(),
        preferencesProvider.get(),
        notificatorProvider.get());
  }

  /**
   * Same as the constructor, offered as a static entry point.
   */
  public static AlertNotificationsInteractor_Factory create(
      Provider<Context> contextProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<AlertRepository> alertRepositoryProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<DefaultNotificator> notificatorProvider) {
    return new AlertNotificationsInteractor_Factory(
        contextProvider,
        subscribeSchedulerProvider,
        observeSchedulerProvider,
        alertRepositoryProvider,
        preferencesProvider,
        notificatorProvider);
  }

  /**
   * Builds directly from ready values, skipping the providers, for code that already holds every
   * dependency.
   */
  public static AlertNotificationsInteractor newAlertNotificationsInteractor(
      Context context,
      Scheduler subscribeScheduler,
      Scheduler observeScheduler,
      AlertRepository alertRepository,
      SharedPreferences preferences,
      DefaultNotificator notificator) {
    return new AlertNotificationsInteractor(
        context,
        subscribeScheduler,
        observeScheduler,
        alertRepository,
        preferences,
        notificator);
  }
}
