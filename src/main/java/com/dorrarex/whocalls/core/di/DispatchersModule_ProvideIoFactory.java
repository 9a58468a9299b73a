/*
 * Supplies a CoroutineDispatcher by calling DispatchersModule.io() on the module given at
 * construction, and turns a null result into a NullPointerException.
 */
package com.dorrarex.whocalls.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatchersModule_ProvideIoFactory implements Factory<CoroutineDispatcher> {
  private final DispatchersModule module;

  public DispatchersModule_ProvideIoFactory(DispatchersModule module) {
    this.module = module;
  }

  public static CoroutineDispatcher provideIo(DispatchersModule instance) {
    return Preconditions.checkNotNull(
        instance.io(), 
        "Cannot return null from a non-@Nullable @Provides method");
    }

  public static DispatchersModule_ProvideIoFactory create(DispatchersModule module) {
    return new DispatchersModule_ProvideIoFactory(module);
  }

  @Override
  public CoroutineDispatcher get() {
    // Returns whatever io() yields. Since that is Dispatchers.IO, repeated calls give back the
    // same dispatcher.
    return provideIo(module);
  }
}
