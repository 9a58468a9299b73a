/*
 * Supplies the module's activity as a Factory. Both get and the static provideActivity read
 * PermissionsActivityModule.getActivity, and create is a static shortcut for the constructor.
 */
package com.dorrarex.whocalls.feature.permissions.di;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PermissionsActivityModule_BindActivityFactory implements Factory<AppCompatActivity> {
  private final PermissionsActivityModule module;

  public PermissionsActivityModule_BindActivityFactory(PermissionsActivityModule module) {
    this.module = module;
  }

  @Override
  public AppCompatActivity get() {
    return provideActivity(module);
  }

  public static AppCompatActivity provideActivity(PermissionsActivityModule instance) {
    // If the module holds null, for example because it was built with null, this throws
    // NullPointerException with the message below instead of returning null to the caller.
    return Preconditions.checkNotNull(instance.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PermissionsActivityModule_BindActivityFactory create(
      PermissionsActivityModule module) {
    return new PermissionsActivityModule_BindActivityFactory(module);
  }
}
