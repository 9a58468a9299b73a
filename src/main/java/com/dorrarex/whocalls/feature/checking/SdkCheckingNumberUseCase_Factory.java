/*
 * Creates SdkCheckingNumberUseCase for injection from three providers: the offline database
 * repository, contact phone data and analytics. The providers are resolved only when get() runs,
 * and each call builds a new use case.
 */
package com.dorrarex.whocalls.feature.checking;

import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.contact.PhoneNumberDataProvider;
import com.dorrarex.whocalls.feature.offlinedb.domain.OfflineDbRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SdkCheckingNumberUseCase_Factory implements Factory<SdkCheckingNumberUseCase> {
  private final Provider<OfflineDbRepository> offlineDbRepositoryProvider;

  /**
   * Supplies PhoneNumberDataProvider, which is passed to the use case as its contacts argument.
   */
  private final Provider<PhoneNumberDataProvider> contactsProvider;

  private final Provider<Analytics> analyticsProvider;

  public SdkCheckingNumberUseCase_Factory(Provider<OfflineDbRepository> offlineDbRepositoryProvider,
      Provider<PhoneNumberDataProvider> contactsProvider, Provider<Analytics> analyticsProvider) {
    this.offlineDbRepositoryProvider = offlineDbRepositoryProvider;
    this.contactsProvider = contactsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SdkCheckingNumberUseCase get() {
    // The order is offline repository, contacts, analytics, matching newInstance and the use case
    // constructor; the three types differ, so a mix-up fails to compile.
    return newInstance(
        offlineDbRepositoryProvider.get(), contactsProvider.get(), analyticsProvider.get());
  }

  /**
   * Returns a new factory each time, the same as calling the constructor.
   */
  public static SdkCheckingNumberUseCase_Factory create(
      Provider<OfflineDbRepository> offlineDbRepositoryProvider,
      Provider<PhoneNumberDataProvider> contactsProvider, Provider<Analytics> analyticsProvider) {
    return new SdkCheckingNumberUseCase_Factory(
        offlineDbRepositoryProvider, contactsProvider, analyticsProvider);
  }

  public static SdkCheckingNumberUseCase newInstance(OfflineDbRepository offlineDbRepository,
      PhoneNumberDataProvider contacts, Analytics analytics) {
    return new SdkCheckingNumberUseCase(offlineDbRepository, contacts, analytics);
  }
}
