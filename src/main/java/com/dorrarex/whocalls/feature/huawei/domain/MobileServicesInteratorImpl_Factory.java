/*
 * Dagger factory that produces a MobileServicesInteractorImpl on each get, taking the preferences,
 * browser launcher and customization config from their providers at that time.
 */
package com.dorrarex.whocalls.feature.huawei.domain;

import com.dorrarex.whocalls.core.platform.CustomizationConfig;
import com.dorrarex.whocalls.core.platform.browser.BrowserLauncher2;
import com.dorrarex.whocalls.feature.huawei.data.MobileServicesPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MobileServicesInteratorImpl_Factory implements Factory<MobileServicesInteractorImpl> {
  private final Provider<MobileServicesPreferences> preferencesProvider;

  private final Provider<BrowserLauncher2> browserFilterProvider;

  private final Provider<CustomizationConfig> customizationConfigProvider;

  public MobileServicesInteratorImpl_Factory(
      Provider<MobileServicesPreferences> preferencesProvider,
      Provider<BrowserLauncher2> browserFilterProvider,
      Provider<CustomizationConfig> customizationConfigProvider) {
    this.preferencesProvider = preferencesProvider;
    this.browserFilterProvider = browserFilterProvider;
    this.customizationConfigProvider = customizationConfigProvider;
  }

  @Override
  public MobileServicesInteractorImpl get() {
    // Each call returns a new interactor. The interactor holds only these three final references,
    // so anything two instances share goes through the objects the providers hand out, such as the
    // preferences.
    return newInstance(preferencesProvider.get(), browserFilterProvider.get(), customizationConfigProvider.get());
  }

  public static MobileServicesInteratorImpl_Factory create(
      Provider<MobileServicesPreferences> preferencesProvider,
      Provider<BrowserLauncher2> browserFilterProvider,
      Provider<CustomizationConfig> customizationConfigProvider) {
    // Only stores the providers; none of them is called until get.
    return new MobileServicesInteratorImpl_Factory(preferencesProvider, browserFilterProvider, customizationConfigProvider);
  }

  /**
   * Static path used by get and by callers that hold the dependencies directly. The argument order
   * matches the interactor constructor: preferences, browser launcher, customization config.
   */
  public static MobileServicesInteractorImpl newInstance(MobileServicesPreferences preferences,
      BrowserLauncher2 browserFilter, CustomizationConfig customizationConfig) {
    return new MobileServicesInteractorImpl(preferences, browserFilter, customizationConfig);
  }
}
