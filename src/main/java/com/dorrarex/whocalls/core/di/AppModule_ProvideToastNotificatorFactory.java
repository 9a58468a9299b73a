/*
 * Supplies a ToastNotificator made by AppModule.createToastNotificator from a Context fetched
 * through its provider. A null result throws NullPointerException.
 */
package com.dorrarex.whocalls.core.di;

import android.content.Context;

import com.dorrarex.whocalls.core.platform.notificator.toast.ToastNotificator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideToastNotificatorFactory implements Factory<ToastNotificator> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideToastNotificatorFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Direct path for callers that already hold a Context, with the same null check.
   */
  public static ToastNotificator provideToastNotificator(AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.createToastNotificator(context), 
        "Cannot return null from a non-@Nullable @Provides method");
    }

  public static AppModule_ProvideToastNotificatorFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideToastNotificatorFactory(module, contextProvider);
  }

  @Override
  public ToastNotificator get() {
    // The Context is fetched when get() runs, not when the factory is built, so the context
    // provider must be usable by then.
    return provideToastNotificator(module, contextProvider.get());
  }
}
