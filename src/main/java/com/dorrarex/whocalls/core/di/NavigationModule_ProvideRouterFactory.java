/*
 * Supplies Cicerone's Router, taken from NavigationModule's shared Cicerone, through a single
 * shared factory instance.
 */
package com.dorrarex.whocalls.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.terrakok.cicerone.Router;

public final class NavigationModule_ProvideRouterFactory implements Factory<Router> {
  public static Router provideRouter() {
    return Preconditions.checkNotNull(
        NavigationModule.getRouter(), 
        "Cannot return null from a non-@Nullable @Provides method");
    }

  public static NavigationModule_ProvideRouterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public Router get() {
    // Reads getRouter() of the one shared Cicerone, so this router belongs to the same navigator
    // that NavigationModule_ProviCiceroneFactory hands out.
    return provideRouter();
  }

  private static final class InstanceHolder {
    private static final NavigationModule_ProvideRouterFactory INSTANCE = new NavigationModule_ProvideRouterFactory();
  }
}
