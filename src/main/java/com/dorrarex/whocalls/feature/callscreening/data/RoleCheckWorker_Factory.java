/*
 * Dagger factory for RoleCheckWorker. get() takes a CallScreeningInteractor from the provider and
 * builds a new worker through newInstance on each call. create() only wraps the provider, so no
 * interactor is requested until get() runs.
 */
package com.dorrarex.whocalls.feature.callscreening.data;

import com.dorrarex.whocalls.feature.callscreening.domain.CallScreeningInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoleCheckWorker_Factory implements Factory<RoleCheckWorker> {
  private final Provider<CallScreeningInteractor> interactorProvider;

  public RoleCheckWorker_Factory(Provider<CallScreeningInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public RoleCheckWorker get() {
    return newInstance(interactorProvider.get());
  }

  public static RoleCheckWorker_Factory create(
      Provider<CallScreeningInteractor> interactorProvider) {
    return new RoleCheckWorker_Factory(interactorProvider);
  }

  public static RoleCheckWorker newInstance(CallScreeningInteractor interactor) {
    return new RoleCheckWorker(interactor);
  }
}
