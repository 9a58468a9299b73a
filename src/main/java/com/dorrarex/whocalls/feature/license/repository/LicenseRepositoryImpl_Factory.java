/*
 * Dagger factory that builds SharedPreferencesLicenseRepository from seven dependencies:
 * SharedPreferences, Gson, a ProductProvider, a TokenRequester, a TimeProvider, a
 * LicenseResultFactory and a Scheduler. create only stores the Providers. get wraps
 * SharedPreferences in a lazy handle, resolves the other six at once, and passes everything to
 * newInstance in constructor order. Field and parameter names do not always match their types
 * (licenseStorage, for example, carries a ProductProvider), so any change to the wiring should
 * follow types and positions.
 */
package com.dorrarex.whocalls.feature.license.repository;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dorrarex.whocalls.core.platform.time.TimeProvider;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseResultFactory;
import com.dorrarex.whocalls.feature.license.interfaces.TokenRequester;
import com.dorrarex.whocalls.feature.license.interfaces.ProductProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class LicenseRepositoryImpl_Factory implements Factory<SharedPreferencesLicenseRepository> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Although named licenseStorageProvider, this supplies the ProductProvider argument, the third
   * constructor parameter.
   */
  private final Provider<ProductProvider> licenseStorageProvider;

  private final Provider<TokenRequester> activationApiProvider;

  private final Provider<TimeProvider> timeProviderProvider;

  /**
   * Supplies the LicenseResultFactory, passed sixth under the name licenseSource.
   */
  private final Provider<LicenseResultFactory> licenseSourceProvider;

  private final Provider<Scheduler> schedulerProvider;

  public LicenseRepositoryImpl_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider, Provider<ProductProvider> licenseStorageProvider,
      Provider<TokenRequester> activationApiProvider, Provider<TimeProvider> timeProviderProvider,
      Provider<LicenseResultFactory> licenseSourceProvider,
      Provider<Scheduler> schedulerProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
    this.licenseStorageProvider = licenseStorageProvider;
    this.activationApiProvider = activationApiProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.licenseSourceProvider = licenseSourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SharedPreferencesLicenseRepository get() {
    // Only SharedPreferences is deferred: DoubleCheck.lazy resolves it on the repository's first
    // get() and reuses that value afterwards. The other six are fetched now, so any cost of
    // building them is paid when the repository is created.
    return newInstance(DoubleCheck.lazy(sharedPreferencesProvider), gsonProvider.get(), licenseStorageProvider.get(), activationApiProvider.get(), timeProviderProvider.get(), licenseSourceProvider.get(), schedulerProvider.get());
  }

  public static LicenseRepositoryImpl_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider,
      Provider<ProductProvider> licenseStorageProvider,
      Provider<TokenRequester> activationApiProvider, Provider<TimeProvider> timeProviderProvider,
      Provider<LicenseResultFactory> licenseSourceProvider,
      Provider<Scheduler> schedulerProvider) {
    return new LicenseRepositoryImpl_Factory(sharedPreferencesProvider, gsonProvider, licenseStorageProvider, activationApiProvider, timeProviderProvider, licenseSourceProvider, schedulerProvider);
  }

  /**
   * Direct construction path for callers that already hold the values; the caller must supply the
   * Lazy itself.
   */
  public static SharedPreferencesLicenseRepository newInstance(
      Lazy<SharedPreferences> sharedPreferences, Gson gson, ProductProvider licenseStorage,
      TokenRequester activationApi, TimeProvider timeProvider,
      LicenseResultFactory licenseSource, Scheduler scheduler) {
    return new SharedPreferencesLicenseRepository(sharedPreferences, gson, licenseStorage, activationApi, timeProvider, licenseSource, scheduler);
  }
}
