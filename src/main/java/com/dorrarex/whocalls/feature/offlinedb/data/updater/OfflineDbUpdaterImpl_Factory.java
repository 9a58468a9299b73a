/*
 * Dagger factory that builds a DatabaseUpdater from four providers: the SDK wrapper, shared
 * preferences and two RxJava schedulers. Each get() call resolves every provider again and passes
 * the values to a new updater, so every call yields a separate instance. The static create wires
 * the providers, and newInstance lets a caller that already holds the four values skip the
 * providers.
 */
package com.dorrarex.whocalls.feature.offlinedb.data.updater;

import android.content.SharedPreferences;

import com.dorrarex.whocalls.sdk.SdkWrapper;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class OfflineDbUpdaterImpl_Factory implements Factory<DatabaseUpdater> {
  private final Provider<SdkWrapper> sdkWrapperProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Scheduler> subscribeSchedulerProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  public OfflineDbUpdaterImpl_Factory(Provider<SdkWrapper> sdkWrapperProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.sdkWrapperProvider = sdkWrapperProvider;
    this.preferencesProvider = preferencesProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public DatabaseUpdater get() {
    // Argument order must match the constructor, with the subscribe scheduler before the observe
    // scheduler. Both have type Scheduler, so swapping the two providers would still compile but
    // would swap the threads the updater uses.
    return newInstance(sdkWrapperProvider.get(), preferencesProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
  }

  public static OfflineDbUpdaterImpl_Factory create(Provider<SdkWrapper> sdkWrapperProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new OfflineDbUpdaterImpl_Factory(sdkWrapperProvider, preferencesProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  /** Proxies {@link DatabaseUpdater#DatabaseUpdater(SdkWrapper, SharedPreferences, Scheduler, Scheduler)} constructors. */
  public static DatabaseUpdater newInstance(SdkWrapper sdkWrapper, SharedPreferences preferences,
      Scheduler subscribeScheduler, Scheduler observeScheduler) {
    return new DatabaseUpdater(sdkWrapper, preferences, subscribeScheduler, observeScheduler);
  }
}
