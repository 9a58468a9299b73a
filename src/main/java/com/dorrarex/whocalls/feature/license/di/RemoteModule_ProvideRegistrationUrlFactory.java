package com.dorrarex.whocalls.feature.license.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the registration base URL, read from getRegistrationUrl on every get().
 */
public final class RemoteModule_ProvideRegistrationUrlFactory implements Factory<String> {
  private final RemoteModule module;

  public RemoteModule_ProvideRegistrationUrlFactory(RemoteModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return proxyRegistrationUrl(module);
  }

  public static RemoteModule_ProvideRegistrationUrlFactory create(RemoteModule module) {
    return new RemoteModule_ProvideRegistrationUrlFactory(module);
  }

  public static String proxyRegistrationUrl(RemoteModule instance) {
    // A null URL throws NullPointerException instead of being injected.
    return Preconditions.checkNotNull(instance.getRegistrationUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
