/*
 * Supplies the activity stored in a FrwScreensModule through Dagger's Factory interface. get
 * delegates to the static provideActivity, which callers that already hold the module can call
 * directly.
 */
package com.dorrarex.whocalls.feature.frw.di;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FrwScreensModule_ProvideActivityFactory implements Factory<AppCompatActivity> {
  private final FrwScreensModule module;

  public FrwScreensModule_ProvideActivityFactory(FrwScreensModule module) {
    this.module = module;
  }

  @Override
  public AppCompatActivity get() {
    return provideActivity(module);
  }

  public static AppCompatActivity provideActivity(FrwScreensModule instance) {
    // If the module was built with a null activity, this throws a NullPointerException with this
    // message instead of passing null on.
    return Preconditions.checkNotNull(instance.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FrwScreensModule_ProvideActivityFactory create(FrwScreensModule module) {
    return new FrwScreensModule_ProvideActivityFactory(module);
  }
}
