/*
 * Supplies an AdditionalPermissionsRequestor by taking a Config from its provider and passing it
 * to AppModule.createAdditionalPermissionsRequestor, throwing NullPointerException if the result
 * is null.
 */
package com.dorrarex.whocalls.core.di;

import com.dorrarex.whocalls.core.permissions.AdditionalPermissionsRequestor;
import com.dorrarex.whocalls.core.platform.Config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFlavorCheckerFactory implements Factory<AdditionalPermissionsRequestor> {
  private final AppModule module;

  private final Provider<Config> configProvider;

  public AppModule_ProvideFlavorCheckerFactory(AppModule module,
      Provider<Config> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  /**
   * Static form for callers that already hold a Config. When tracing, search for
   * createAdditionalPermissionsRequestor, because this method's name differs from the module
   * method it calls.
   */
  public static AdditionalPermissionsRequestor provideFlavorChecker(AppModule instance,
      Config config) {
    return Preconditions.checkNotNull(
        instance.createAdditionalPermissionsRequestor(config), 
        "Cannot return null from a non-@Nullable @Provides method");
    }

  public static AppModule_ProvideFlavorCheckerFactory create(AppModule module,
      Provider<Config> configProvider) {
    return new AppModule_ProvideFlavorCheckerFactory(module, configProvider);
  }

  @Override
  public AdditionalPermissionsRequestor get() {
    // Reads the Config anew on every call.
    return provideFlavorChecker(module, configProvider.get());
  }
}
