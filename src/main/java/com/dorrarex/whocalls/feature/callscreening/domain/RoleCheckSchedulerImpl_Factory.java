/*
 * Creates RoleCheckSchedulerImpl for injection, reading the job dispatcher from its provider on
 * every get(), so each call yields a new scheduler.
 */
package com.dorrarex.whocalls.feature.callscreening.domain;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoleCheckSchedulerImpl_Factory implements Factory<RoleCheckSchedulerImpl> {
  private final Provider<FirebaseJobDispatcher> dispatcherProvider;

  public RoleCheckSchedulerImpl_Factory(Provider<FirebaseJobDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public RoleCheckSchedulerImpl get() {
    return newInstance(dispatcherProvider.get());
  }

  /**
   * Returns a new factory per call; newInstance below skips the providers and wraps a dispatcher
   * the caller already has.
   */
  public static RoleCheckSchedulerImpl_Factory create(
      Provider<FirebaseJobDispatcher> dispatcherProvider) {
    return new RoleCheckSchedulerImpl_Factory(dispatcherProvider);
  }

  public static RoleCheckSchedulerImpl newInstance(FirebaseJobDispatcher dispatcher) {
    return new RoleCheckSchedulerImpl(dispatcher);
  }
}
