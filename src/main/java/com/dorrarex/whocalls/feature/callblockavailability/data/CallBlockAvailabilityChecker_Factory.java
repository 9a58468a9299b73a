/*
 * Dagger factory that creates a new CallBlockAvailabilityChecker from the provided Context on each
 * get(). create() wraps the Context provider, and newInstance builds a checker directly from a
 * Context without going through a provider.
 */
package com.dorrarex.whocalls.feature.callblockavailability.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallBlockAvailabilityChecker_Factory implements Factory<CallBlockAvailabilityChecker> {
  private final Provider<Context> contextProvider;

  public CallBlockAvailabilityChecker_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CallBlockAvailabilityChecker get() {
    return newInstance(contextProvider.get());
  }

  public static CallBlockAvailabilityChecker_Factory create(Provider<Context> contextProvider) {
    return new CallBlockAvailabilityChecker_Factory(contextProvider);
  }

  public static CallBlockAvailabilityChecker newInstance(Context context) {
    return new CallBlockAvailabilityChecker(context);
  }
}
