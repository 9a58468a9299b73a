/*
 * Dagger factory for OfflineDbRepositoryImpl. get() wraps the preferences, updater and
 * settings-storage providers in DoubleCheck.lazy, so each is resolved on first use and then reused
 * by that repository. The analytics, time provider, locale provider and scheduler are resolved
 * immediately. Each get() constructs a fresh repository, and its constructor already starts
 * restoring the status on the scheduler. create() and newInstance() are static entry points for
 * building the factory or a repository from resolved values.
 */
package com.dorrarex.whocalls.feature.offlinedb.data;

import android.content.SharedPreferences;

import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.dorrarex.whocalls.core.platform.locale.LocaleProvider;
import com.dorrarex.whocalls.core.platform.time.TimeProvider;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.offlinedb.domain.OfflineDbSettings;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class OfflineDbRepositoryImpl_Factory implements Factory<OfflineDbRepositoryImpl> {
  /**
   * Providers stay unresolved until get(), and there only the four eager ones are called directly.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<OfflineDbSettings> updaterProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<TimeProvider> timeProviderProvider;

  private final Provider<SettingsStorage> settingsStorageProvider;

  private final Provider<LocaleProvider> localeProviderProvider;

  private final Provider<Scheduler> schedulerProvider;

  public OfflineDbRepositoryImpl_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<OfflineDbSettings> updaterProvider, Provider<Analytics> analyticsProvider,
      Provider<TimeProvider> timeProviderProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<LocaleProvider> localeProviderProvider, Provider<Scheduler> schedulerProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.updaterProvider = updaterProvider;
    this.analyticsProvider = analyticsProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.settingsStorageProvider = settingsStorageProvider;
    this.localeProviderProvider = localeProviderProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public OfflineDbRepositoryImpl get() {
    // Argument order must match the repository constructor: preferences, updater, analytics, time,
    // settings storage, locale, scheduler. Each DoubleCheck.lazy call makes a new memoizing
    // wrapper, so repositories from separate get() calls do not share Lazy instances.
    return newInstance(DoubleCheck.lazy(sharedPreferencesProvider), DoubleCheck.lazy(updaterProvider), analyticsProvider.get(), timeProviderProvider.get(), DoubleCheck.lazy(settingsStorageProvider), localeProviderProvider.get(), schedulerProvider.get());
  }

  public static OfflineDbRepositoryImpl_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<OfflineDbSettings> updaterProvider, Provider<Analytics> analyticsProvider,
      Provider<TimeProvider> timeProviderProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<LocaleProvider> localeProviderProvider, Provider<Scheduler> schedulerProvider) {
    return new OfflineDbRepositoryImpl_Factory(sharedPreferencesProvider, updaterProvider, analyticsProvider, timeProviderProvider, settingsStorageProvider, localeProviderProvider, schedulerProvider);
  }

  /**
   * Takes Lazy values, so a caller outside Dagger must supply its own Lazy wrappers for the
   * deferred dependencies.
   */
  public static OfflineDbRepositoryImpl newInstance(
      Lazy<SharedPreferences> sharedPreferences, Lazy<OfflineDbSettings> updater,
      Analytics analytics, TimeProvider timeProvider, Lazy<SettingsStorage> settingsStorage,
      LocaleProvider localeProvider, Scheduler scheduler) {
    return new OfflineDbRepositoryImpl(sharedPreferences, updater, analytics, timeProvider, settingsStorage, localeProvider, scheduler);
  }
}
