/*
 * Builds CategoriesViewModel instances from three providers: router, category store and category
 * provider.
 */
package com.dorrarex.whocalls.feature.spam.newspamer;

import com.dorrarex.whocalls.core.platform.navigation.Router;
import com.dorrarex.whocalls.feature.spam.CategoryProvider;
import com.dorrarex.whocalls.feature.spam.newspamer.categories.SpamCategoriesStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoriesViewModel_Factory implements Factory<CategoriesViewModel> {
  private final Provider<Router> routerProvider;

  private final Provider<SpamCategoriesStore> categoriesProvider;

  private final Provider<CategoryProvider> spamSettingsProvider;

  public CategoriesViewModel_Factory(Provider<Router> routerProvider,
      Provider<SpamCategoriesStore> categoriesProvider,
      Provider<CategoryProvider> spamSettingsProvider) {
    this.routerProvider = routerProvider;
    this.categoriesProvider = categoriesProvider;
    this.spamSettingsProvider = spamSettingsProvider;
  }

  @Override
  public CategoriesViewModel get() {
    // Calls each provider's get on every call, so each get yields a new view model built from
    // whatever the providers return at that moment.
    return newInstance(routerProvider.get(), categoriesProvider.get(), spamSettingsProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get is called.
   */
  public static CategoriesViewModel_Factory create(Provider<Router> routerProvider,
      Provider<SpamCategoriesStore> categoriesProvider,
      Provider<CategoryProvider> spamSettingsProvider) {
    return new CategoriesViewModel_Factory(routerProvider, categoriesProvider, spamSettingsProvider);
  }

  /**
   * Bypasses the providers and calls the constructor directly with ready dependencies, for callers
   * that already hold them.
   */
  public static CategoriesViewModel newInstance(Router router, SpamCategoriesStore categories,
      CategoryProvider spamSettings) {
    return new CategoriesViewModel(router, categories, spamSettings);
  }
}
