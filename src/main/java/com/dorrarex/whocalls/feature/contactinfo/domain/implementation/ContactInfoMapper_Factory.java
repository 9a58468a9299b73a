/*
 * Dagger factory for ContactInfoMapper. On each get it pulls a PhoneNumberFormatter and a
 * LocaleProvider from their providers and passes them, in that order, to the mapper's constructor.
 */
package com.dorrarex.whocalls.feature.contactinfo.domain.implementation;

import com.dorrarex.whocalls.core.platform.locale.LocaleProvider;
import com.dorrarex.whocalls.feature.spam.util.PhoneNumberFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactInfoMapper_Factory implements Factory<ContactInfoMapper> {
  /**
   * Supplies the PhoneNumberFormatter that reaches the mapper under the name categoryUtils.
   */
  private final Provider<PhoneNumberFormatter> categoryUtilsProvider;

  private final Provider<LocaleProvider> localeProvider;

  public ContactInfoMapper_Factory(Provider<PhoneNumberFormatter> categoryUtilsProvider,
      Provider<LocaleProvider> localeProvider) {
    this.categoryUtilsProvider = categoryUtilsProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public ContactInfoMapper get() {
    // The providers are read formatter first, and each call yields a new mapper.
    return newInstance(categoryUtilsProvider.get(), localeProvider.get());
  }

  public static ContactInfoMapper_Factory create(
      Provider<PhoneNumberFormatter> categoryUtilsProvider,
      Provider<LocaleProvider> localeProvider) {
    return new ContactInfoMapper_Factory(categoryUtilsProvider, localeProvider);
  }

  /**
   * Builds the mapper directly from dependencies the caller already holds, skipping the providers.
   */
  public static ContactInfoMapper newInstance(PhoneNumberFormatter categoryUtils,
      LocaleProvider localeProvider) {
    return new ContactInfoMapper(categoryUtils, localeProvider);
  }
}
