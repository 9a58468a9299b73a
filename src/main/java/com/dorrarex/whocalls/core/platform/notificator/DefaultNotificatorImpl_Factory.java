/*
 * Dagger factory for DefaultNotificatorImpl that depends only on a Context provider; create wraps
 * that provider, and newInstance builds the notificator directly from a Context.
 */
package com.dorrarex.whocalls.core.platform.notificator;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultNotificatorImpl_Factory implements Factory<DefaultNotificatorImpl> {
  private final Provider<Context> contextProvider;

  public DefaultNotificatorImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultNotificatorImpl get() {
    // The Context is fetched anew on every get, and every call returns a separate
    // DefaultNotificatorImpl.
    return newInstance(contextProvider.get());
  }

  public static DefaultNotificatorImpl_Factory create(Provider<Context> contextProvider) {
    return new DefaultNotificatorImpl_Factory(contextProvider);
  }

  public static DefaultNotificatorImpl newInstance(Context context) {
    return new DefaultNotificatorImpl(context);
  }
}
