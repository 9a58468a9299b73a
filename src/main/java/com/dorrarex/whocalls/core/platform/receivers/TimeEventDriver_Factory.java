/*
 * Dagger factory for TimeEventDriver that depends on a Context provider; newInstance reaches the
 * package-private constructor from inside the same package.
 */
package com.dorrarex.whocalls.core.platform.receivers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeEventDriver_Factory implements Factory<TimeEventDriver> {
  private final Provider<Context> contextProvider;

  public TimeEventDriver_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TimeEventDriver get() {
    // Each get builds a new driver with its own receiver and its own event stream.
    return newInstance(contextProvider.get());
  }

  public static TimeEventDriver_Factory create(Provider<Context> contextProvider) {
    return new TimeEventDriver_Factory(contextProvider);
  }

  public static TimeEventDriver newInstance(Context context) {
    return new TimeEventDriver(context);
  }
}
