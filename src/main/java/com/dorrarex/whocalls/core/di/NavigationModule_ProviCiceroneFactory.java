/*
 * Supplies the process-wide Cicerone held by NavigationModule after checking it is not null. A
 * single shared factory instance lives in a holder class.
 */
package com.dorrarex.whocalls.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.Router;

public final class NavigationModule_ProviCiceroneFactory implements Factory<Cicerone<Router>> {
  public static Cicerone<Router> provideCicerone() {
    return Preconditions.checkNotNull(
        NavigationModule.getCicerone(), 
        "Cannot return null from a non-@Nullable @Provides method");
    }

  public static NavigationModule_ProviCiceroneFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public Cicerone<Router> get() {
    // Every call returns the same Cicerone, because NavigationModule creates it once in its static
    // initialiser.
    return provideCicerone();
  }

  private static final class InstanceHolder {
    private static final NavigationModule_ProviCiceroneFactory INSTANCE = new NavigationModule_ProviCiceroneFactory();
  }
}
