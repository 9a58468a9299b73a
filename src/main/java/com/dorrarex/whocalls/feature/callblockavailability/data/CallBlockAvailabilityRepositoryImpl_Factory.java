/*
 * Dagger factory for CallBlockAvailabilityRepositoryImpl. Each get() fetches SharedPreferences
 * from the provider and wraps them in a new repository.
 */
package com.dorrarex.whocalls.feature.callblockavailability.data;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallBlockAvailabilityRepositoryImpl_Factory implements Factory<CallBlockAvailabilityRepositoryImpl> {
  private final Provider<SharedPreferences> preferencesProvider;

  public CallBlockAvailabilityRepositoryImpl_Factory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public CallBlockAvailabilityRepositoryImpl get() {
    // Repositories built this way share state only through the preferences they wrap. If the
    // provider returns the same SharedPreferences each time, a value stored through one repository
    // is read by all of them.
    return newInstance(preferencesProvider.get());
  }

  public static CallBlockAvailabilityRepositoryImpl_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new CallBlockAvailabilityRepositoryImpl_Factory(preferencesProvider);
  }

  public static CallBlockAvailabilityRepositoryImpl newInstance(SharedPreferences preferences) {
    return new CallBlockAvailabilityRepositoryImpl(preferences);
  }
}
