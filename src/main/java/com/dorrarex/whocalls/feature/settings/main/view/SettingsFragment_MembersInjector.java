/*
 * Fills a SettingsFragment's five injectable fields from providers. create or the constructor
 * stores the providers. injectMembers later resolves each one and passes the value to a static
 * setter that writes the field, and each setter can be used alone.
 */
package com.dorrarex.whocalls.feature.settings.main.view;

import androidx.lifecycle.ViewModelProvider;

import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig;
import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.core.platform.notificator.toast.ToastNotificator;
import com.dorrarex.whocalls.feature.license.discount.domain.DiscountInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  /**
   * Providers are only stored here and are asked for values during injectMembers.
   */
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private Provider<ToastNotificator> notificatorProvider;

  private Provider<Config> configProvider;

  private Provider<DiscountInteractor> discountInteractorProvider;

  private Provider<FeatureFlagsConfig> featureFlagsConfigProvider;

  public SettingsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ToastNotificator> notificatorProvider, Provider<Config> configProvider,
      Provider<DiscountInteractor> discountInteractorProvider,
      Provider<FeatureFlagsConfig> featureFlagsConfigProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.notificatorProvider = notificatorProvider;
    this.configProvider = configProvider;
    this.discountInteractorProvider = discountInteractorProvider;
    this.featureFlagsConfigProvider = featureFlagsConfigProvider;
  }

  /**
   * Returns the injector typed as its MembersInjector interface and does the same work as the
   * constructor.
   */
  public static MembersInjector<SettingsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ToastNotificator> notificatorProvider, Provider<Config> configProvider,
      Provider<DiscountInteractor> discountInteractorProvider,
      Provider<FeatureFlagsConfig> featureFlagsConfigProvider) {
    return new SettingsFragment_MembersInjector(viewModelFactoryProvider, notificatorProvider,
        configProvider, discountInteractorProvider, featureFlagsConfigProvider);
  }

  /**
   * Runs the five setters in a fixed order, calling get() once on each provider per fragment. A
   * get() that throws leaves the later fields unassigned by this call.
   */
  @Override
  public void injectMembers(SettingsFragment instance) {
    injectFactory(instance, viewModelFactoryProvider.get());
    injectNotificator(instance, notificatorProvider.get());
    injectConfig(instance, configProvider.get());
    injectDiscountInteractor(instance, discountInteractorProvider.get());
    injectFeatureFlagsConfig(instance, featureFlagsConfigProvider.get());
  }

  /**
   * The method is named for the fragment field, factory, while the provider and parameter are
   * named viewModelFactory; the value written is that same object.
   */
  public static void injectFactory(SettingsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.factory = viewModelFactory;
  }

  public static void injectNotificator(SettingsFragment instance, ToastNotificator notificator) {
    instance.notificator = notificator;
  }

  public static void injectConfig(SettingsFragment instance, Config config) {
    instance.config = config;
  }

  /**
   * Like the other setters, writes the field without any check, so a null value is stored as null.
   */
  public static void injectDiscountInteractor(SettingsFragment instance,
      DiscountInteractor discountInteractor) {
    instance.discountInteractor = discountInteractor;
  }

  public static void injectFeatureFlagsConfig(SettingsFragment instance,
      FeatureFlagsConfig featureFlagsConfig) {
    instance.featureFlagsConfig = featureFlagsConfig;
  }
}
