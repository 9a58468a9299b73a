/*
 * Dagger factory for RemoteConfigUpdater, which pairs the remote config data provider with the
 * Scheduler its runs are subscribed on. create() keeps both providers. get() reads each once and
 * builds a new updater through newInstance, so each result tracks its own subscription.
 */
package com.dorrarex.whocalls.feature.remote;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class RemoteConfigUpdater_Factory implements Factory<RemoteConfigUpdater> {
  private final Provider<RemoteConfigDataProvider> dataProviderProvider;

  /**
   * The Scheduler supplied here is the one that fetch and activate are subscribed on.
   */
  private final Provider<Scheduler> schedulerProvider;

  public RemoteConfigUpdater_Factory(Provider<RemoteConfigDataProvider> dataProviderProvider,
      Provider<Scheduler> schedulerProvider) {
    this.dataProviderProvider = dataProviderProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public RemoteConfigUpdater get() {
    return newInstance(dataProviderProvider.get(), schedulerProvider.get());
  }

  public static RemoteConfigUpdater_Factory create(
      Provider<RemoteConfigDataProvider> dataProviderProvider,
      Provider<Scheduler> schedulerProvider) {
    return new RemoteConfigUpdater_Factory(dataProviderProvider, schedulerProvider);
  }

  public static RemoteConfigUpdater newInstance(RemoteConfigDataProvider dataProvider,
      Scheduler scheduler) {
    return new RemoteConfigUpdater(dataProvider, scheduler);
  }
}
