/*
 * Dagger factory whose product is a PopupCallInfoSource, built from an offline database
 * repository, a phone number data source and an RxJava Scheduler. get() resolves the repository
 * and the scheduler at once, while the data source is handed over as a Lazy so it is fetched only
 * on first use. create wraps providers, and newInstance builds the object from resolved values.
 */
package com.dorrarex.whocalls.feature.popup.data;

import com.dorrarex.whocalls.feature.contact.PhoneNumberDataSource;
import com.dorrarex.whocalls.feature.offlinedb.domain.OfflineDbRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Dagger factory. There is no caching, so each get() returns a new PopupCallInfoSource.
 */
public final class PopupInfoRepositoryImpl_Factory implements Factory<PopupCallInfoSource> {
  private final Provider<OfflineDbRepository> offlineDbRepositoryProvider;

  private final Provider<PhoneNumberDataSource> contactProvider;

  private final Provider<Scheduler> schedulerProvider;

  /**
   * Stores the providers without calling them; resolution waits for get().
   */
  public PopupInfoRepositoryImpl_Factory(Provider<OfflineDbRepository> offlineDbRepositoryProvider,
      Provider<PhoneNumberDataSource> contactProvider, Provider<Scheduler> schedulerProvider) {
    this.offlineDbRepositoryProvider = offlineDbRepositoryProvider;
    this.contactProvider = contactProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PopupCallInfoSource get() {
    // Within one Lazy the data source resolves at most once, but each get() call makes a fresh
    // Lazy, so separate sources do not share it.
    return newInstance(offlineDbRepositoryProvider.get(), DoubleCheck.lazy(contactProvider), schedulerProvider.get());
  }

  public static PopupInfoRepositoryImpl_Factory create(
      Provider<OfflineDbRepository> offlineDbRepositoryProvider,
      Provider<PhoneNumberDataSource> contactProvider, Provider<Scheduler> schedulerProvider) {
    return new PopupInfoRepositoryImpl_Factory(offlineDbRepositoryProvider, contactProvider, schedulerProvider);
  }

  public static PopupCallInfoSource newInstance(OfflineDbRepository offlineDbRepositoryProvider,
      Lazy<PhoneNumberDataSource> contactProvider, Scheduler schedulerProvider) {
    return new PopupCallInfoSource(offlineDbRepositoryProvider, contactProvider, schedulerProvider);
  }
}
