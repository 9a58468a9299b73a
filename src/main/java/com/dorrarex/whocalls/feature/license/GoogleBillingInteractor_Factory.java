/*
 * Builds GoogleBillingInteractor objects for Dagger. It sits in the same package so it can call
 * that class's package-private constructor. Each get() builds a new interactor from the current
 * billing client wrapper and purchase listener.
 */
package com.dorrarex.whocalls.feature.license;

import com.dorrarex.whocalls.feature.license.interfaces.BillingClientWrapper;
import com.dorrarex.whocalls.feature.license.repository.PurchaseUpdatesListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleBillingInteractor_Factory implements Factory<GoogleBillingInteractor> {
  private final Provider<BillingClientWrapper> billingClientProvider;

  private final Provider<PurchaseUpdatesListener> purchaseRepositoryProvider;

  public GoogleBillingInteractor_Factory(Provider<BillingClientWrapper> billingClientProvider,
                                         Provider<PurchaseUpdatesListener> purchaseRepositoryProvider) {
    this.billingClientProvider = billingClientProvider;
    this.purchaseRepositoryProvider = purchaseRepositoryProvider;
  }

  public static GoogleBillingInteractor newInstance(BillingClientWrapper billingClient,
                                                    PurchaseUpdatesListener purchaseRepository) {
    // Only code in this package can reach this constructor, so other packages must go through
    // newInstance or get.
    return new GoogleBillingInteractor(billingClient, purchaseRepository);
  }

  public static GoogleBillingInteractor_Factory create(
          Provider<BillingClientWrapper> billingClientProvider,
          Provider<PurchaseUpdatesListener> purchaseRepositoryProvider) {
    return new GoogleBillingInteractor_Factory(billingClientProvider, purchaseRepositoryProvider);
  }


  @Override
  public GoogleBillingInteractor get() {
    // A new interactor is created on each call; nothing here caches it.
    return newInstance(billingClientProvider.get(), purchaseRepositoryProvider.get());
  }
}
