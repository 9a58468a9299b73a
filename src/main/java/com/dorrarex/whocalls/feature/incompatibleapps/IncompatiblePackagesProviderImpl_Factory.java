/*
 * Builds IncompatiblePackagesProviderImpl objects for Dagger, taking the Context from an injected
 * provider.
 */
package com.dorrarex.whocalls.feature.incompatibleapps;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IncompatiblePackagesProviderImpl_Factory implements Factory<IncompatiblePackagesProviderImpl> {
  private final Provider<Context> contextProvider;

  public IncompatiblePackagesProviderImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Builds from a ready Context without going through Providers; get() uses it too.
   */
  public static IncompatiblePackagesProviderImpl newInstance(Context context) {
    return new IncompatiblePackagesProviderImpl(context);
  }

  public static IncompatiblePackagesProviderImpl_Factory create(
      Provider<Context> contextProvider) {
    return new IncompatiblePackagesProviderImpl_Factory(contextProvider);
  }

  @Override
  public IncompatiblePackagesProviderImpl get() {
    // Every call asks the provider for a Context and returns a new object around it, so nothing is
    // cached here.
    return newInstance(contextProvider.get());
  }
}
