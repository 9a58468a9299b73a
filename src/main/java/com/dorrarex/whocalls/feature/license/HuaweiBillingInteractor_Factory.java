/*
 * Wraps an IapService provider and builds a new HuaweiBillingInteractor from it on each get().
 */
package com.dorrarex.whocalls.feature.license;

import com.dorrarex.whocalls.feature.license.huawei.IapService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HuaweiBillingInteractor_Factory implements Factory<HuaweiBillingInteractor> {
  /**
   * The field name calls it a billing client, but it supplies the IapService passed to the
   * interactor's constructor.
   */
  private final Provider<IapService> huaweiBillingClientProvider;

  public HuaweiBillingInteractor_Factory(Provider<IapService> huaweiBillingClientProvider) {
    this.huaweiBillingClientProvider = huaweiBillingClientProvider;
  }

  public static HuaweiBillingInteractor newInstance(IapService huaweiBillingClient) {
    return new HuaweiBillingInteractor(huaweiBillingClient);
  }

  public static HuaweiBillingInteractor_Factory create(
      Provider<IapService> huaweiBillingClientProvider) {
    return new HuaweiBillingInteractor_Factory(huaweiBillingClientProvider);
  }

  @Override
  public HuaweiBillingInteractor get() {
    // The service is fetched from the provider on every call.
    return newInstance(huaweiBillingClientProvider.get());
  }
}
