/*
 * Supplies the Context returned by AppModule.providesApplicationContext and throws if it is null.
 */
package com.dorrarex.whocalls.core.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ProvideAppContextFactory(AppModule module) {
    this.module = module;
  }

  /**
   * A null from the module fails here as a NullPointerException with the message below, instead of
   * later where the Context is used.
   */
  public static Context provideAppContext(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.providesApplicationContext(), 
        "Cannot return null from a non-@Nullable @Provides method");
    }

  public static AppModule_ProvideAppContextFactory create(AppModule module) {
    return new AppModule_ProvideAppContextFactory(module);
  }

  @Override
  public Context get() {
    // Asks the module again on every get(), since nothing is stored here.
    return provideAppContext(module);
  }
}
