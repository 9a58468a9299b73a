/*
 * Supplies the app's own navigation Router from core.platform.navigation, not Cicerone's, by
 * calling AppModule.createRouter and rejecting null.
 */
package com.dorrarex.whocalls.core.di;

import com.dorrarex.whocalls.core.platform.navigation.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideRouterFactory implements Factory<Router> {
  private final AppModule module;

  public AppModule_ProvideRouterFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Needs no other dependency, so the module alone is enough to produce the Router.
   */
  public static Router provideRouter(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.createRouter(), 
        "Cannot return null from a non-@Nullable @Provides method");
    }

  public static AppModule_ProvideRouterFactory create(AppModule module) {
    return new AppModule_ProvideRouterFactory(module);
  }

  @Override
  public Router get() {
    // Calls createRouter on each get().
    return provideRouter(module);
  }
}
