/*
 * Dagger factory for TimeZoneEventDriver that depends on a Context provider; create wraps that
 * provider, and newInstance builds the driver directly from a Context.
 */
package com.dorrarex.whocalls.core.platform.receivers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeZoneEventDriver_Factory implements Factory<TimeZoneEventDriver> {
  private final Provider<Context> contextProvider;

  public TimeZoneEventDriver_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TimeZoneEventDriver get() {
    // The Context is fetched on every get, so each call returns a new driver with its own receiver
    // and stream.
    return newInstance(contextProvider.get());
  }

  public static TimeZoneEventDriver_Factory create(Provider<Context> contextProvider) {
    return new TimeZoneEventDriver_Factory(contextProvider);
  }

  public static TimeZoneEventDriver newInstance(Context context) {
    return new TimeZoneEventDriver(context);
  }
}
