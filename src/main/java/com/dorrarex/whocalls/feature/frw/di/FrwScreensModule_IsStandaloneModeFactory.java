/*
 * Supplies the standalone flag of a FrwScreensModule through Dagger's Factory interface. get boxes
 * the boolean from provideStandaloneMode, which reads the flag set in the module's constructor.
 */
package com.dorrarex.whocalls.feature.frw.di;

import dagger.internal.Factory;

public final class FrwScreensModule_IsStandaloneModeFactory implements Factory<Boolean> {
  private final FrwScreensModule module;

  public FrwScreensModule_IsStandaloneModeFactory(FrwScreensModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return provideStandaloneMode(module);
  }

  public static boolean provideStandaloneMode(FrwScreensModule instance) {
    return instance.isStandaloneMode();
  }

  public static FrwScreensModule_IsStandaloneModeFactory create(FrwScreensModule module) {
    return new FrwScreensModule_IsStandaloneModeFactory(module);
  }
}
