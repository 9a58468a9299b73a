/*
 * Assigns a ViewModel factory, a LocaleProvider and a PriceCutter straight into the fields of a
 * BaseLicenseFragment. injectMembers takes one value from each stored Provider and hands it to the
 * matching static setter, in the order view-model factory, locale, price cutter. The static
 * setters can also be called alone to set a single field.
 */
package com.dorrarex.whocalls.feature.license.presentation.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.dorrarex.whocalls.core.platform.locale.LocaleProvider;
import com.dorrarex.whocalls.feature.license.PriceCutter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseLicenseFragment_MembersInjector implements MembersInjector<BaseLicenseFragment> {
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private Provider<LocaleProvider> localeProviderProvider;

  private Provider<PriceCutter> priceCutterProvider;

  /**
   * The Providers are kept rather than their values, so each injectMembers call asks them again.
   * Whether that yields a new object depends on how each Provider is bound.
   */
  public BaseLicenseFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LocaleProvider> localeProviderProvider,
      Provider<PriceCutter> priceCutterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.localeProviderProvider = localeProviderProvider;
    this.priceCutterProvider = priceCutterProvider;
  }

  @Override
  public void injectMembers(BaseLicenseFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectLocaleProvider(instance, localeProviderProvider.get());
    injectPriceCutter(instance, priceCutterProvider.get());
  }

  public static void injectViewModelFactory(BaseLicenseFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Writing the field directly needs the field to be at least package-visible in
    // BaseLicenseFragment, which shares this package.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLocaleProvider(BaseLicenseFragment instance,
      LocaleProvider localeProvider) {
    instance.localeProvider = localeProvider;
  }

  public static void injectPriceCutter(BaseLicenseFragment instance, PriceCutter priceCutter) {
    instance.priceCutter = priceCutter;
  }
}
