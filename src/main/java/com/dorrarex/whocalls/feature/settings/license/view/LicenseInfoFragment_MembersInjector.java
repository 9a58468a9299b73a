/*
 * Fills a LicenseInfoFragment's injectable fields from five providers held since construction.
 * injectMembers resolves each provider once per call and hands the value to a matching static
 * setter, which writes the field directly. Each static setter can also be called alone to set one
 * field.
 */
package com.dorrarex.whocalls.feature.settings.license.view;

import androidx.lifecycle.ViewModelProvider;

import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig;
import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.core.platform.browser.Browser;
import com.dorrarex.whocalls.core.platform.notificator.toast.ToastNotificator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LicenseInfoFragment_MembersInjector implements MembersInjector<LicenseInfoFragment> {
  /**
   * Each provider is asked for a value only when injectMembers runs, so nothing is resolved at
   * construction.
   */
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private Provider<ToastNotificator> notificatorProvider;

  private Provider<Config> configProvider;

  private Provider<Browser> browserProvider;

  private Provider<FeatureFlagsConfig> featureFlagsConfigProvider;

  public LicenseInfoFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ToastNotificator> notificatorProvider,
      Provider<Config> configProvider,
      Provider<Browser> browserProvider,
      Provider<FeatureFlagsConfig> featureFlagsConfigProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.notificatorProvider = notificatorProvider;
    this.configProvider = configProvider;
    this.browserProvider = browserProvider;
    this.featureFlagsConfigProvider = featureFlagsConfigProvider;
  }

  /**
   * Resolves the providers in a fixed order with one get() each, so a provider that returns a new
   * object per call gives each fragment its own instance. If any get() throws, the fields after it
   * are not assigned by this call.
   */
  @Override
  public void injectMembers(LicenseInfoFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectNotificator(instance, notificatorProvider.get());
    injectConfig(instance, configProvider.get());
    injectBrowser(instance, browserProvider.get());
    injectFeatureFlagsConfig(instance, featureFlagsConfigProvider.get());
  }

  /**
   * Assigns straight to the fragment's field, so that field must be visible from this package and
   * cannot be private.
   */
  public static void injectViewModelFactory(LicenseInfoFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectNotificator(LicenseInfoFragment instance, ToastNotificator notificator) {
    instance.notificator = notificator;
  }

  public static void injectConfig(LicenseInfoFragment instance, Config config) {
    instance.config = config;
  }

  public static void injectBrowser(LicenseInfoFragment instance, Browser browser) {
    instance.browser = browser;
  }

  public static void injectFeatureFlagsConfig(LicenseInfoFragment instance,
      FeatureFlagsConfig featureFlagsConfig) {
    instance.featureFlagsConfig = featureFlagsConfig;
  }
}
