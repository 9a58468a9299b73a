/*
 * Dagger factory that builds a VibratorNotificator from a Context and a Platform, each taken from
 * its own provider.
 */
package com.dorrarex.whocalls.feature.popup.view.notificator;

import android.content.Context;

import com.dorrarex.whocalls.core.platform.Platform;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpamCallsNotificatorImpl_Factory implements Factory<VibratorNotificator> {
  private final Provider<Context> contextProvider;

  private final Provider<Platform> platformProvider;

  public SpamCallsNotificatorImpl_Factory(Provider<Context> contextProvider,
      Provider<Platform> platformProvider) {
    this.contextProvider = contextProvider;
    this.platformProvider = platformProvider;
  }

  @Override
  public VibratorNotificator get() {
    // Each call resolves both providers again and constructs a new notificator. Nothing is cached
    // here, so any sharing depends on what the providers return.
    return newInstance(contextProvider.get(), platformProvider.get());
  }

  public static SpamCallsNotificatorImpl_Factory create(Provider<Context> contextProvider,
      Provider<Platform> platformProvider) {
    return new SpamCallsNotificatorImpl_Factory(contextProvider, platformProvider);
  }

  /**
   * Static construction path for when the dependencies are already in hand, bypassing the
   * providers.
   */
  public static VibratorNotificator newInstance(Context context, Platform platform) {
    return new VibratorNotificator(context, platform);
  }
}
