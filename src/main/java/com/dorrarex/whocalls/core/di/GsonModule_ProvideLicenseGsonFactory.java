/*
 * Supplies the Gson built by GsonFactory.createGson, as opposed to the snake-case one from the
 * default factory, through one shared factory instance.
 */
package com.dorrarex.whocalls.core.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonModule_ProvideLicenseGsonFactory implements Factory<Gson> {
  public static Gson provideLicenseGson() {
    return Preconditions.checkNotNull(
        GsonFactory.createGson(), 
        "Cannot return null from a non-@Nullable @Provides method");
    }

  public static GsonModule_ProvideLicenseGsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public Gson get() {
    // Runs createGson on each get(), and a null result throws NullPointerException.
    return provideLicenseGson();
  }

  /**
   * The holder defers creating INSTANCE until create() first runs.
   */
  private static final class InstanceHolder {
    private static final GsonModule_ProvideLicenseGsonFactory INSTANCE = new GsonModule_ProvideLicenseGsonFactory();
  }
}
