/*
 * Dagger factory that builds a HuaweiTracker from a Context, which is resolved each time get runs.
 */
package com.dorrarex.whocalls.feature.analytics.tracker;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HuaweiTracker_Factory implements Factory<HuaweiTracker> {
  private final Provider<Context> contextProvider;

  public HuaweiTracker_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HuaweiTracker get() {
    // A new tracker is built on every call, so any session state belongs to that instance.
    return newInstance(contextProvider.get());
  }

  public static HuaweiTracker_Factory create(Provider<Context> contextProvider) {
    return new HuaweiTracker_Factory(contextProvider);
  }

  public static HuaweiTracker newInstance(Context context) {
    return new HuaweiTracker(context);
  }
}
