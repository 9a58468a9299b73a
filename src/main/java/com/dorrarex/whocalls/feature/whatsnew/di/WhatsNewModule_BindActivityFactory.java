/*
 * Supplies the module's activity to Dagger and fails at once if the module holds null.
 */
package com.dorrarex.whocalls.feature.whatsnew.di;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WhatsNewModule_BindActivityFactory implements Factory<AppCompatActivity> {
  private final WhatsNewModule module;

  public WhatsNewModule_BindActivityFactory(WhatsNewModule module) {
    this.module = module;
  }

  @Override
  public AppCompatActivity get() {
    return bindActivity(module);
  }

  public static WhatsNewModule_BindActivityFactory create(WhatsNewModule module) {
    return new WhatsNewModule_BindActivityFactory(module);
  }

  public static AppCompatActivity bindActivity(WhatsNewModule instance) {
    // checkNotNull throws a NullPointerException with this message when getActivity returns null;
    // otherwise the same activity object comes back on every call.
    return Preconditions.checkNotNull(instance.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
