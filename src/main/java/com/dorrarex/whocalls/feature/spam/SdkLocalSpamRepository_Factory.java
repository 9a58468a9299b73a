/*
 * Creates LocalSpamRepositoryImpl instances for Dagger from four providers: an SdkWrapper, an
 * RxJava Scheduler, a PhoneNumberFormatter and a Gson. Each get pulls one value from every
 * provider and hands them to newInstance. Whether instances are shared therefore depends on how
 * those providers are scoped.
 */
package com.dorrarex.whocalls.feature.spam;

import com.google.gson.Gson;
import com.dorrarex.whocalls.feature.spam.util.PhoneNumberFormatter;
import com.dorrarex.whocalls.sdk.SdkWrapper;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SdkLocalSpamRepository_Factory implements Factory<LocalSpamRepositoryImpl> {
  private final Provider<SdkWrapper> wrapperProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<PhoneNumberFormatter> utilProvider;

  private final Provider<Gson> gsonProvider;

  public SdkLocalSpamRepository_Factory(Provider<SdkWrapper> wrapperProvider,
      Provider<Scheduler> schedulerProvider, Provider<PhoneNumberFormatter> utilProvider,
      Provider<Gson> gsonProvider) {
    this.wrapperProvider = wrapperProvider;
    this.schedulerProvider = schedulerProvider;
    this.utilProvider = utilProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LocalSpamRepositoryImpl get() {
    // The four values are fetched in constructor order on every call, so each call yields a new
    // repository.
    return newInstance(wrapperProvider.get(), schedulerProvider.get(), utilProvider.get(), gsonProvider.get());
  }

  /**
   * Static entry point that only stores the providers; nothing is fetched until get is called.
   */
  public static SdkLocalSpamRepository_Factory create(Provider<SdkWrapper> wrapperProvider,
      Provider<Scheduler> schedulerProvider, Provider<PhoneNumberFormatter> utilProvider,
      Provider<Gson> gsonProvider) {
    return new SdkLocalSpamRepository_Factory(wrapperProvider, schedulerProvider, utilProvider, gsonProvider);
  }

  /**
   * Builds the repository directly from ready values, bypassing the providers.
   */
  public static LocalSpamRepositoryImpl newInstance(SdkWrapper wrapper, Scheduler scheduler,
      PhoneNumberFormatter util, Gson gson) {
    return new LocalSpamRepositoryImpl(wrapper, scheduler, util, gson);
  }
}
