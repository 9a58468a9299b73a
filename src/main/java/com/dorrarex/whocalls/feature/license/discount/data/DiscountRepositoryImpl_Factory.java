/*
 * Dagger factory for the repository whose get() resolves a RemoteConfigDataProvider from its
 * provider and builds a new DiscountRepositoryImpl on each call. create wraps a provider in a
 * factory, and newInstance builds the repository from an already resolved provider value.
 */
package com.dorrarex.whocalls.feature.license.discount.data;

import com.dorrarex.whocalls.feature.remote.RemoteConfigDataProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscountRepositoryImpl_Factory implements Factory<DiscountRepositoryImpl> {
  private final Provider<RemoteConfigDataProvider> remoteConfigProvider;

  public DiscountRepositoryImpl_Factory(Provider<RemoteConfigDataProvider> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public DiscountRepositoryImpl get() {
    return newInstance(remoteConfigProvider.get());
  }

  public static DiscountRepositoryImpl_Factory create(
      Provider<RemoteConfigDataProvider> remoteConfigProvider) {
    return new DiscountRepositoryImpl_Factory(remoteConfigProvider);
  }

  public static DiscountRepositoryImpl newInstance(RemoteConfigDataProvider remoteConfig) {
    return new DiscountRepositoryImpl(remoteConfig);
  }
}
