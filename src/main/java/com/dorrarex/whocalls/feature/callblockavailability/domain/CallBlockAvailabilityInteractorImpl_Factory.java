/*
 * Dagger factory for CallBlockAvailabilityInteractorImpl. It holds one provider for each
 * constructor argument: repository, checker, platform and analytics. On every get() it asks each
 * provider for a value and builds a new interactor, so no interactor is cached here. create() and
 * newInstance() are static shortcuts that build the factory or the interactor directly.
 */
package com.dorrarex.whocalls.feature.callblockavailability.domain;

import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.callblockavailability.data.CallBlockAvailabilityChecker;
import com.dorrarex.whocalls.feature.callblockavailability.data.CallBlockAvailabilityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallBlockAvailabilityInteractorImpl_Factory implements Factory<CallBlockAvailabilityInteractorImpl> {
  private final Provider<CallBlockAvailabilityRepository> repositoryProvider;

  private final Provider<CallBlockAvailabilityChecker> checkerProvider;

  private final Provider<Platform> platformProvider;

  private final Provider<Analytics> analyticsProvider;

  public CallBlockAvailabilityInteractorImpl_Factory(
      Provider<CallBlockAvailabilityRepository> repositoryProvider,
      Provider<CallBlockAvailabilityChecker> checkerProvider,
      Provider<Platform> platformProvider,
      Provider<Analytics> analyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.checkerProvider = checkerProvider;
    this.platformProvider = platformProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CallBlockAvailabilityInteractorImpl get() {
    // Arguments are fetched in constructor order. Whether the four dependencies are fresh or
    // shared per call depends on how each provider is bound, not on this factory.
    return newInstance(repositoryProvider.get(), checkerProvider.get(), platformProvider.get(), analyticsProvider.get());
  }

  public static CallBlockAvailabilityInteractorImpl_Factory create(
      Provider<CallBlockAvailabilityRepository> repositoryProvider,
      Provider<CallBlockAvailabilityChecker> checkerProvider,
      Provider<Platform> platformProvider,
      Provider<Analytics> analyticsProvider) {
    return new CallBlockAvailabilityInteractorImpl_Factory(repositoryProvider, checkerProvider, platformProvider, analyticsProvider);
  }

  /**
   * Takes already-resolved dependencies and bypasses the providers. The interactor reads and
   * writes the stored availability flag through whichever repository is passed here.
   */
  public static CallBlockAvailabilityInteractorImpl newInstance(
      CallBlockAvailabilityRepository repository, CallBlockAvailabilityChecker checker,
      Platform platform, Analytics analytics) {
    return new CallBlockAvailabilityInteractorImpl(repository, checker, platform, analytics);
  }
}
