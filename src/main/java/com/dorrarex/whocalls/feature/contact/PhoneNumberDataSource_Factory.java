/*
 * Dagger factory that assembles a PhoneNumberDataSource from six dependencies: an Android Context,
 * the SdkWrapper, a Gson instance, a LocalCategoriesVersionedProcessor, the OfflineDbRepository
 * and the PhoneNumberDataVerdictProvider. create does nothing more than store the six providers.
 * get resolves them in constructor-argument order and hands the values to newInstance, which calls
 * the constructor directly. Because every parameter has a distinct type, a mix-up in argument
 * order would not compile.
 */
package com.dorrarex.whocalls.feature.contact;

import android.content.Context;

import com.google.gson.Gson;
import com.dorrarex.whocalls.feature.contactinfo.data.internal.LocalCategoriesVersionedProcessor;
import com.dorrarex.whocalls.feature.offlinedb.domain.OfflineDbRepository;
import com.dorrarex.whocalls.sdk.SdkWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneNumberDataSource_Factory implements Factory<PhoneNumberDataSource> {
  private final Provider<Context> contextProvider;

  private final Provider<SdkWrapper> sdkWrapperProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Typed LocalCategoriesVersionedProcessor; its value becomes the contactInfoSource constructor
   * argument.
   */
  private final Provider<LocalCategoriesVersionedProcessor> contactInfoSourceProvider;

  private final Provider<OfflineDbRepository> offlineDbRepositoryProvider;

  /**
   * Supplies the verdict provider; that provider's own factory builds a new instance on every get,
   * and the class has no fields.
   */
  private final Provider<PhoneNumberDataVerdictProvider> verdictProviderProvider;

  public PhoneNumberDataSource_Factory(Provider<Context> contextProvider,
      Provider<SdkWrapper> sdkWrapperProvider, Provider<Gson> gsonProvider,
      Provider<LocalCategoriesVersionedProcessor> contactInfoSourceProvider,
      Provider<OfflineDbRepository> offlineDbRepositoryProvider,
      Provider<PhoneNumberDataVerdictProvider> verdictProviderProvider) {
    this.contextProvider = contextProvider;
    this.sdkWrapperProvider = sdkWrapperProvider;
    this.gsonProvider = gsonProvider;
    this.contactInfoSourceProvider = contactInfoSourceProvider;
    this.offlineDbRepositoryProvider = offlineDbRepositoryProvider;
    this.verdictProviderProvider = verdictProviderProvider;
  }

  /**
   * The providers are queried left to right, so if one throws, the ones after it are never called
   * and no data source is built.
   */
  @Override
  public PhoneNumberDataSource get() {
    return newInstance(contextProvider.get(), sdkWrapperProvider.get(), gsonProvider.get(),
        contactInfoSourceProvider.get(), offlineDbRepositoryProvider.get(), verdictProviderProvider.get());
  }

  public static PhoneNumberDataSource_Factory create(Provider<Context> contextProvider,
      Provider<SdkWrapper> sdkWrapperProvider, Provider<Gson> gsonProvider,
      Provider<LocalCategoriesVersionedProcessor> contactInfoSourceProvider,
      Provider<OfflineDbRepository> offlineDbRepositoryProvider,
      Provider<PhoneNumberDataVerdictProvider> verdictProviderProvider) {
    return new PhoneNumberDataSource_Factory(contextProvider, sdkWrapperProvider, gsonProvider,
        contactInfoSourceProvider, offlineDbRepositoryProvider, verdictProviderProvider);
  }

  public static PhoneNumberDataSource newInstance(Context context, SdkWrapper sdkWrapper,
      Gson gson, LocalCategoriesVersionedProcessor contactInfoSource,
      OfflineDbRepository offlineDbRepository,
      PhoneNumberDataVerdictProvider verdictProvider) {
    return new PhoneNumberDataSource(context, sdkWrapper, gson, contactInfoSource,
        offlineDbRepository, verdictProvider);
  }
}
