/*
 * Dagger factory that creates a new InstanceIdWrapperImpl from the Context supplied by its
 * provider; get() reads the provider on each call and delegates to newInstance.
 */
package com.dorrarex.whocalls.core.mobileservices;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InstanceIdWrapperImpl_Factory implements Factory<InstanceIdWrapperImpl> {
  private final Provider<Context> contextProvider;

  public InstanceIdWrapperImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InstanceIdWrapperImpl get() {
    return newInstance(contextProvider.get());
  }

  public static InstanceIdWrapperImpl_Factory create(Provider<Context> contextProvider) {
    return new InstanceIdWrapperImpl_Factory(contextProvider);
  }

  /**
   * Static path for callers that already hold a Context, skipping the provider.
   */
  public static InstanceIdWrapperImpl newInstance(Context context) {
    return new InstanceIdWrapperImpl(context);
  }
}
