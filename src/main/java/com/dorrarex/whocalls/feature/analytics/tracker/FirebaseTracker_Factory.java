/*
 * Dagger factory that builds a FirebaseTracker from a Context, which is resolved each time get
 * runs.
 */
package com.dorrarex.whocalls.feature.analytics.tracker;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseTracker_Factory implements Factory<FirebaseTracker> {
  private final Provider<Context> contextProvider;

  public FirebaseTracker_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseTracker get() {
    // A new tracker is built on every call.
    return newInstance(contextProvider.get());
  }

  public static FirebaseTracker_Factory create(Provider<Context> contextProvider) {
    return new FirebaseTracker_Factory(contextProvider);
  }

  public static FirebaseTracker newInstance(Context context) {
    return new FirebaseTracker(context);
  }
}
