/*
 * Supplies a Gson from GsonFactory.createSnakeCaseGson, using one shared factory instance held in
 * a lazily loaded holder class.
 */
package com.dorrarex.whocalls.core.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonModule_ProvideDefaultGsonFactory implements Factory<Gson> {
  public static Gson provideDefaultGson() {
    return Preconditions.checkNotNull(
        GsonFactory.createSnakeCaseGson(), 
        "Cannot return null from a non-@Nullable @Provides method");
    }

  public static GsonModule_ProvideDefaultGsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public Gson get() {
    // Calls createSnakeCaseGson on each get(), so whether a new Gson comes back depends on that
    // method.
    return provideDefaultGson();
  }

  /**
   * The JVM loads the holder only when create() first touches it, so INSTANCE is built once and
   * without locking.
   */
  private static final class InstanceHolder {
    private static final GsonModule_ProvideDefaultGsonFactory INSTANCE = new GsonModule_ProvideDefaultGsonFactory();
  }
}
