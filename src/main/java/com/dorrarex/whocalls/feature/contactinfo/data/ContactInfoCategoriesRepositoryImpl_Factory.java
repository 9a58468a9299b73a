/*
 * Dagger factory that builds a ContactCategoryProvider from a categories repository and a locale
 * provider. get() reads both providers, the repository first, and passes them to newInstance,
 * which calls the constructor. create only stores the providers, so no dependency is resolved
 * before get().
 */
package com.dorrarex.whocalls.feature.contactinfo.data;

import com.dorrarex.whocalls.core.platform.locale.LocaleProvider;
import com.dorrarex.whocalls.feature.contactinfo.data.internal.CategoriesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactInfoCategoriesRepositoryImpl_Factory implements Factory<ContactCategoryProvider> {
  private final Provider<CategoriesRepository> dataSource;

  private final Provider<LocaleProvider> localeProvider;

  public ContactInfoCategoriesRepositoryImpl_Factory(Provider<CategoriesRepository> dataSource,
      Provider<LocaleProvider> localeProvider) {
    this.dataSource = dataSource;
    this.localeProvider = localeProvider;
  }

  @Override
  public ContactCategoryProvider get() {
    return newInstance(dataSource.get(), localeProvider.get());
  }

  /**
   * Builds the provider directly when both dependencies are already at hand, with no Provider
   * wrappers involved.
   */
  public static ContactCategoryProvider newInstance(CategoriesRepository dataSource,
      LocaleProvider localeProvider) {
    return new ContactCategoryProvider(dataSource, localeProvider);
  }

  public static ContactInfoCategoriesRepositoryImpl_Factory create(
      Provider<CategoriesRepository> dataSource, Provider<LocaleProvider> localeProvider) {
    return new ContactInfoCategoriesRepositoryImpl_Factory(dataSource, localeProvider);
  }
}
