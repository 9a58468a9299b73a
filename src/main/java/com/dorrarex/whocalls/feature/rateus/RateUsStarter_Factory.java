/*
 * Dagger factory that builds a new RateUsLauncher from the Context provider on every get call.
 */
package com.dorrarex.whocalls.feature.rateus;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RateUsStarter_Factory implements Factory<RateUsLauncher> {
  private final Provider<Context> contextProvider;

  public RateUsStarter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RateUsLauncher get() {
    // The context is fetched from its provider on each call and is not held by the factory.
    return newInstance(contextProvider.get());
  }

  public static RateUsStarter_Factory create(Provider<Context> contextProvider) {
    return new RateUsStarter_Factory(contextProvider);
  }

  public static RateUsLauncher newInstance(Context context) {
    return new RateUsLauncher(context);
  }
}
