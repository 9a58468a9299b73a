/*
 * Dagger factory that assembles a PopupContactRepositoryImpl from eight dependencies, each held as
 * a Provider. get() resolves seven of them at once but wraps the phone number data source in a
 * Lazy, so that source is fetched only when the repository first asks for it. create builds a
 * factory from providers, while newInstance takes resolved values and passes them to the
 * constructor in the same order.
 */
package com.dorrarex.whocalls.feature.popup.data;

import android.content.Context;

import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig;
import com.dorrarex.whocalls.feature.contact.PhoneNumberDataSource;
import com.dorrarex.whocalls.feature.contactinfo.data.ContactInfoMapper;
import com.dorrarex.whocalls.feature.remote.RemoteConfigDataProvider;
import com.dorrarex.whocalls.feature.spam.util.PhoneNumberFormatter;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PopupContactRepositoryImpl_Factory implements Factory<PopupContactRepositoryImpl> {
  private final Provider<FeatureFlagsConfig> configProvider;

  private final Provider<RemoteConfigDataProvider> remoteConfigProvider;

  /**
   * This provider is not called in get(); it is wrapped by DoubleCheck.lazy, so the repository
   * receives a Lazy rather than an instance.
   */
  private final Provider<PhoneNumberDataSource> contactRepositoryProvider;

  private final Provider<ContactInfoMapper> contactInfoProvider;

  private final Provider<PopupCategoriesSource> categoriesSourceProvider;

  private final Provider<PhoneNumberFormatter> spamUtilsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PopupNameProvider> nameProviderProvider;

  /**
   * Only stores each provider, so building the factory creates none of the dependencies.
   */
  public PopupContactRepositoryImpl_Factory(Provider<FeatureFlagsConfig> configProvider,
      Provider<RemoteConfigDataProvider> remoteConfigProvider,
      Provider<PhoneNumberDataSource> contactRepositoryProvider,
      Provider<ContactInfoMapper> contactInfoProvider,
      Provider<PopupCategoriesSource> categoriesSourceProvider,
      Provider<PhoneNumberFormatter> spamUtilsProvider, Provider<Context> contextProvider,
      Provider<PopupNameProvider> nameProviderProvider) {
    this.configProvider = configProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.contactInfoProvider = contactInfoProvider;
    this.categoriesSourceProvider = categoriesSourceProvider;
    this.spamUtilsProvider = spamUtilsProvider;
    this.contextProvider = contextProvider;
    this.nameProviderProvider = nameProviderProvider;
  }

  @Override
  public PopupContactRepositoryImpl get() {
    // DoubleCheck.lazy remembers the first value from the wrapped provider, so repeated calls on
    // one Lazy return the same data source; a new Lazy is made on every get() call, though.
    return newInstance(configProvider.get(), remoteConfigProvider.get(), DoubleCheck.lazy(contactRepositoryProvider), contactInfoProvider.get(), categoriesSourceProvider.get(), spamUtilsProvider.get(), contextProvider.get(), nameProviderProvider.get());
  }

  public static PopupContactRepositoryImpl_Factory create(Provider<FeatureFlagsConfig> configProvider,
      Provider<RemoteConfigDataProvider> remoteConfigProvider,
      Provider<PhoneNumberDataSource> contactRepositoryProvider,
      Provider<ContactInfoMapper> contactInfoProvider,
      Provider<PopupCategoriesSource> categoriesSourceProvider,
      Provider<PhoneNumberFormatter> spamUtilsProvider, Provider<Context> contextProvider,
      Provider<PopupNameProvider> nameProviderProvider) {
    // Only wraps the providers; nothing is resolved until get() is called.
    return new PopupContactRepositoryImpl_Factory(configProvider, remoteConfigProvider, contactRepositoryProvider, contactInfoProvider, categoriesSourceProvider, spamUtilsProvider, contextProvider, nameProviderProvider);
  }

  /**
   * Every argument except the Lazy is an already resolved instance. This path suits code that
   * builds the repository without going through providers.
   */
  public static PopupContactRepositoryImpl newInstance(FeatureFlagsConfig config,
      RemoteConfigDataProvider remoteConfigProvider,
      Lazy<PhoneNumberDataSource> contactRepositoryProvider, ContactInfoMapper contactInfoProvider,
      PopupCategoriesSource categoriesSourceProvider, PhoneNumberFormatter spamUtilsProvider,
      Context contextProvider, PopupNameProvider nameProviderProvider) {
    return new PopupContactRepositoryImpl(config, remoteConfigProvider, contactRepositoryProvider, contactInfoProvider, categoriesSourceProvider, spamUtilsProvider, contextProvider, nameProviderProvider);
  }
}
