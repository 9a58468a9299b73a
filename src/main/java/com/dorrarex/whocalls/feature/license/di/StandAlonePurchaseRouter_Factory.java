package com.dorrarex.whocalls.feature.license.di;

import com.dorrarex.whocalls.feature.frw.FrwRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a LicenseRouter from a FrwRouter. Each get() creates a new router,
 * with no caching in this class.
 */
public final class StandAlonePurchaseRouter_Factory implements Factory<LicenseRouter> {
  private final Provider<FrwRouter> frwStepProvider;

  public StandAlonePurchaseRouter_Factory(Provider<FrwRouter> frwStepProvider) {
    this.frwStepProvider = frwStepProvider;
  }

  @Override
  public LicenseRouter get() {
    return newInstance(frwStepProvider.get());
  }

  public static StandAlonePurchaseRouter_Factory create(Provider<FrwRouter> frwStepProvider) {
    return new StandAlonePurchaseRouter_Factory(frwStepProvider);
  }

  public static LicenseRouter newInstance(FrwRouter frwStep) {
    return new LicenseRouter(frwStep);
  }
}
