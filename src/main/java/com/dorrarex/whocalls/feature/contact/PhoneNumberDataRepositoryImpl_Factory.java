/*
 * Dagger factory that builds PhoneNumberDataRepositoryImpl from a PhoneNumberDataSource and a
 * coroutine dispatcher, both obtained through providers. create only stores them, and get resolves
 * them and passes them to newInstance.
 */
package com.dorrarex.whocalls.feature.contact;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PhoneNumberDataRepositoryImpl_Factory implements
        Factory<PhoneNumberDataRepositoryImpl> {
  private final Provider<PhoneNumberDataSource> dataSourceProvider;

  /**
   * Supplies the CoroutineDispatcher given to the repository; which dispatcher it is comes from
   * the binding, not from this class.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public PhoneNumberDataRepositoryImpl_Factory(
      Provider<PhoneNumberDataSource> dataSourceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Each call pulls a fresh value from both providers and returns a new repository, so any scoping
   * must come from the providers themselves.
   */
  @Override
  public PhoneNumberDataRepositoryImpl get() {
    return newInstance(dataSourceProvider.get(), dispatcherProvider.get());
  }

  public static PhoneNumberDataRepositoryImpl_Factory create(
      Provider<PhoneNumberDataSource> dataSourceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new PhoneNumberDataRepositoryImpl_Factory(dataSourceProvider, dispatcherProvider);
  }

  public static PhoneNumberDataRepositoryImpl newInstance(
      PhoneNumberDataSource dataSource, CoroutineDispatcher dispatcher) {
    return new PhoneNumberDataRepositoryImpl(dataSource, dispatcher);
  }
}
