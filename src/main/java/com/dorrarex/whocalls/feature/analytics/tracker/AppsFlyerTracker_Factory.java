/*
 * Dagger factory that builds an AppsFlyerTracker from a Context and a Platform. Both are resolved
 * each time get runs, and newInstance lets callers pass values they have already resolved.
 */
package com.dorrarex.whocalls.feature.analytics.tracker;

import android.content.Context;

import com.dorrarex.whocalls.core.platform.Platform;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppsFlyerTracker_Factory implements Factory<AppsFlyerTracker> {
  private final Provider<Context> contextProvider;

  private final Provider<Platform> platformProvider;

  public AppsFlyerTracker_Factory(Provider<Context> contextProvider,
      Provider<Platform> platformProvider) {
    this.contextProvider = contextProvider;
    this.platformProvider = platformProvider;
  }

  @Override
  public AppsFlyerTracker get() {
    // Each call resolves both providers again and returns a new tracker.
    return newInstance(contextProvider.get(), platformProvider.get());
  }

  public static AppsFlyerTracker_Factory create(Provider<Context> contextProvider,
      Provider<Platform> platformProvider) {
    return new AppsFlyerTracker_Factory(contextProvider, platformProvider);
  }

  public static AppsFlyerTracker newInstance(Context context, Platform platform) {
    return new AppsFlyerTracker(context, platform);
  }
}
