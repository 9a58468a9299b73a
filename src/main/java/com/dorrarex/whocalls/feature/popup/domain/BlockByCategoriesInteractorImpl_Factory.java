/*
 * Builds a PopupBlockingPolicy for dependency injection from two providers. The Searcher is
 * resolved eagerly on each get(), while the IncomingCallsInteractor is handed over as a Dagger
 * Lazy, so it is resolved only when the policy first reads it. create() wraps the providers in a
 * factory, and newInstance() builds the policy from values the caller has already resolved.
 */
package com.dorrarex.whocalls.feature.popup.domain;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import unnamed.Searcher;
import com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.domain.IncomingCallsInteractor;

public final class BlockByCategoriesInteractorImpl_Factory implements Factory<PopupBlockingPolicy> {
  private final Provider<Searcher> repositoryProvider;

  private final Provider<IncomingCallsInteractor> incomingCallsSettingsProvider;

  public BlockByCategoriesInteractorImpl_Factory(
      Provider<Searcher> repositoryProvider,
      Provider<IncomingCallsInteractor> incomingCallsSettingsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.incomingCallsSettingsProvider = incomingCallsSettingsProvider;
  }

  public static PopupBlockingPolicy newInstance(
      Searcher repository, Lazy<IncomingCallsInteractor> incomingCallsSettings) {
    return new PopupBlockingPolicy(repository, incomingCallsSettings);
  }

  public static BlockByCategoriesInteractorImpl_Factory create(
      Provider<Searcher> repositoryProvider,
      Provider<IncomingCallsInteractor> incomingCallsSettingsProvider) {
    return new BlockByCategoriesInteractorImpl_Factory(
        repositoryProvider, incomingCallsSettingsProvider);
  }

  /**
   * Each call yields a new policy. DoubleCheck.lazy calls the settings provider at most once per
   * returned Lazy and caches the result for later reads.
   */
  @Override
  public PopupBlockingPolicy get() {
    return newInstance(
        repositoryProvider.get(), DoubleCheck.lazy(incomingCallsSettingsProvider));
  }
}
