/*
 * Supplies a HeadUpNotificator by fetching a Context and a Platform from providers and passing
 * both to AppModule.createHeadUpNotificator. A null result throws NullPointerException.
 */
package com.dorrarex.whocalls.core.di;

import android.content.Context;

import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.core.platform.notificator.HeadUpNotificator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUrgentNotificatorFactory implements Factory<HeadUpNotificator> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Platform> platformProvider;

  public AppModule_ProvideUrgentNotificatorFactory(AppModule module,
      Provider<Context> contextProvider, Provider<Platform> platformProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.platformProvider = platformProvider;
  }

  /**
   * Context comes before Platform, matching the parameters of createHeadUpNotificator.
   */
  public static HeadUpNotificator provideUrgentNotificator(AppModule instance, Context context,
      Platform platform) {
    return Preconditions.checkNotNull(
        instance.createHeadUpNotificator(context, platform), 
        "Cannot return null from a non-@Nullable @Provides method");
    }

  public static AppModule_ProvideUrgentNotificatorFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<Platform> platformProvider) {
    return new AppModule_ProvideUrgentNotificatorFactory(module, contextProvider, platformProvider);
  }

  @Override
  public HeadUpNotificator get() {
    // Both providers are read on every get(), so each call hands the module their current values.
    // Nothing is remembered here.
    return provideUrgentNotificator(module, contextProvider.get(), platformProvider.get());
  }
}
