/*
 * Builds CallLogInteractorImpl as a Dagger Factory. Each get takes the config, remote config, call
 * factory and contact source from their providers. It wraps the call log repository provider in
 * DoubleCheck.lazy instead, so the repository is obtained only when the interactor first uses it,
 * and that interactor then reuses it. The static create and newInstance helpers let callers build
 * the factory or the interactor directly.
 */
package com.dorrarex.whocalls.feature.calllog.interactor;

import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig;
import com.dorrarex.whocalls.feature.calllog.CallLogRepository;
import com.dorrarex.whocalls.feature.contact.CallFactory;
import com.dorrarex.whocalls.feature.contact.PhoneNumberDataSource;
import com.dorrarex.whocalls.feature.remote.RemoteConfigDataProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallLogInteractorImpl_Factory implements Factory<CallLogInteractorImpl> {
  private final Provider<FeatureFlagsConfig> config;

  private final Provider<RemoteConfigDataProvider> remoteConfigProvider;

  /**
   * Kept as a provider and never called here, because get turns it into a Lazy.
   */
  private final Provider<CallLogRepository> callLogSourceProvider;

  private final Provider<CallFactory> callFactoryProvider;

  private final Provider<PhoneNumberDataSource> contactRepositoryProvider;

  public CallLogInteractorImpl_Factory(Provider<FeatureFlagsConfig> config,
      Provider<RemoteConfigDataProvider> remoteConfigProvider,
      Provider<CallLogRepository> callLogSourceProvider,
      Provider<CallFactory> callFactoryProvider,
      Provider<PhoneNumberDataSource> contactRepositoryProvider) {
    this.config = config;
    this.remoteConfigProvider = remoteConfigProvider;
    this.callLogSourceProvider = callLogSourceProvider;
    this.callFactoryProvider = callFactoryProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
  }

  @Override
  public CallLogInteractorImpl get() {
    // Every get builds a new interactor, each with its own two single-thread executors, loading
    // state and item count.
    return newInstance(config.get(), remoteConfigProvider.get(), DoubleCheck.lazy(callLogSourceProvider), callFactoryProvider.get(), contactRepositoryProvider.get());
  }

  public static CallLogInteractorImpl_Factory create(Provider<FeatureFlagsConfig> config,
      Provider<RemoteConfigDataProvider> remoteConfigProvider,
      Provider<CallLogRepository> callLogSourceProvider,
      Provider<CallFactory> callFactoryProvider,
      Provider<PhoneNumberDataSource> contactRepositoryProvider) {
    // Only stores the providers; no interactor is built until get is called.
    return new CallLogInteractorImpl_Factory(config, remoteConfigProvider, callLogSourceProvider, callFactoryProvider, contactRepositoryProvider);
  }

  public static CallLogInteractorImpl newInstance(FeatureFlagsConfig config,
      RemoteConfigDataProvider remoteConfigProvider,
      Lazy<CallLogRepository> callLogSource,
      CallFactory callFactory,
      PhoneNumberDataSource contactRepository) {
    // Constructs the interactor from the given values; the Lazy passed in is used as it is.
    return new CallLogInteractorImpl(config, remoteConfigProvider, callLogSource, callFactory, contactRepository);
  }
}
