/*
 * Dagger factory that creates a GoogleBillingDataSource from an AppCompatActivity and a
 * PurchaseUpdatesListener. Each get resolves both Providers and builds a new data source. Nothing
 * is cached, so the activity passed in is whatever the activity Provider yields at that moment.
 */
package com.dorrarex.whocalls.feature.license.repository;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleRepositoryImpl_Factory implements Factory<GoogleBillingDataSource> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<PurchaseUpdatesListener> purchaseListenerProvider;

  public GoogleRepositoryImpl_Factory(Provider<AppCompatActivity> activityProvider,
      Provider<PurchaseUpdatesListener> purchaseListenerProvider) {
    this.activityProvider = activityProvider;
    this.purchaseListenerProvider = purchaseListenerProvider;
  }

  @Override
  public GoogleBillingDataSource get() {
    return newInstance(activityProvider.get(), purchaseListenerProvider.get());
  }

  public static GoogleRepositoryImpl_Factory create(Provider<AppCompatActivity> activityProvider,
      Provider<PurchaseUpdatesListener> purchaseListenerProvider) {
    return new GoogleRepositoryImpl_Factory(activityProvider, purchaseListenerProvider);
  }

  /**
   * The argument order, activity then listener, matches the constructor.
   */
  public static GoogleBillingDataSource newInstance(AppCompatActivity activity,
      PurchaseUpdatesListener purchaseListener) {
    return new GoogleBillingDataSource(activity, purchaseListener);
  }
}
