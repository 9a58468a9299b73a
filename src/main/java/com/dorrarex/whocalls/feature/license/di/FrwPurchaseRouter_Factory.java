/*
 * Dagger factory that builds a LicenseCallbacks from an FrwController. get() pulls the controller
 * from its provider on each call and passes it to newInstance, so every call creates a new
 * LicenseCallbacks; create() only wraps the provider.
 */
package com.dorrarex.whocalls.feature.license.di;

import com.dorrarex.whocalls.feature.frw.FrwController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FrwPurchaseRouter_Factory implements Factory<LicenseCallbacks> {
  private final Provider<FrwController> controllerProvider;

  public FrwPurchaseRouter_Factory(Provider<FrwController> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  @Override
  public LicenseCallbacks get() {
    return newInstance(controllerProvider.get());
  }

  public static FrwPurchaseRouter_Factory create(Provider<FrwController> controllerProvider) {
    return new FrwPurchaseRouter_Factory(controllerProvider);
  }

  public static LicenseCallbacks newInstance(FrwController controller) {
    return new LicenseCallbacks(controller);
  }
}
