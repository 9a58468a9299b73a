/*
 * Dagger factory that builds the converter from two providers. get resolves both providers on
 * every call and passes the results to newInstance, so each call yields a new converter. create
 * wraps given providers in a factory, and newInstance builds directly from already-resolved
 * dependencies without touching any provider.
 */
package com.dorrarex.whocalls.feature.statistics.callfilter.domain.mapper;

import com.dorrarex.whocalls.feature.spam.LocalSpamRepository;
import com.dorrarex.whocalls.sdk.PhoneInfoProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallFilterStatisticsConverterImpl_Factory implements Factory<CallFilterStatisticsConverterImpl> {
  private final Provider<LocalSpamRepository> spamRepositoryProvider;

  private final Provider<PhoneInfoProvider> callerIdSdkProvider;

  public CallFilterStatisticsConverterImpl_Factory(
      Provider<LocalSpamRepository> spamRepositoryProvider,
      Provider<PhoneInfoProvider> callerIdSdkProvider) {
    this.spamRepositoryProvider = spamRepositoryProvider;
    this.callerIdSdkProvider = callerIdSdkProvider;
  }

  @Override
  public CallFilterStatisticsConverterImpl get() {
    // The argument order must match the converter constructor: spam repository first, caller-ID
    // provider second.
    return newInstance(spamRepositoryProvider.get(), callerIdSdkProvider.get());
  }

  public static CallFilterStatisticsConverterImpl_Factory create(
      Provider<LocalSpamRepository> spamRepositoryProvider,
      Provider<PhoneInfoProvider> callerIdSdkProvider) {
    return new CallFilterStatisticsConverterImpl_Factory(spamRepositoryProvider, callerIdSdkProvider);
  }

  public static CallFilterStatisticsConverterImpl newInstance(
      LocalSpamRepository spamRepository, PhoneInfoProvider callerIdSdk) {
    return new CallFilterStatisticsConverterImpl(spamRepository, callerIdSdk);
  }
}
