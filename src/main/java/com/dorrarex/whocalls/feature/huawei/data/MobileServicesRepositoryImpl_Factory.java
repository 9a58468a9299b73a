/*
 * Dagger factory for MobileServicesRepositoryImpl. The Context and the availability checker are
 * resolved on every get, while SharedPreferences is passed as a Lazy, so it is obtained only when
 * the repository first reads it. create builds the factory from the three providers, and
 * newInstance is the static path that get and direct callers share.
 */
package com.dorrarex.whocalls.feature.huawei.data;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MobileServicesRepositoryImpl_Factory implements Factory<MobileServicesRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MobileServicesAvailability> availabilityProvider;

  public MobileServicesRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MobileServicesAvailability> availabilityProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.availabilityProvider = availabilityProvider;
  }

  @Override
  public MobileServicesRepositoryImpl get() {
    // DoubleCheck.lazy wraps the provider so that the first get on the Lazy fetches
    // SharedPreferences and later calls return that same value; each repository built here
    // receives its own Lazy.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(sharedPreferencesProvider), availabilityProvider.get());
  }

  public static MobileServicesRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MobileServicesAvailability> availabilityProvider) {
    return new MobileServicesRepositoryImpl_Factory(contextProvider, sharedPreferencesProvider, availabilityProvider);
  }

  public static MobileServicesRepositoryImpl newInstance(Context context,
      Lazy<SharedPreferences> sharedPreferences, MobileServicesAvailability availability) {
    return new MobileServicesRepositoryImpl(context, sharedPreferences, availability);
  }
}
