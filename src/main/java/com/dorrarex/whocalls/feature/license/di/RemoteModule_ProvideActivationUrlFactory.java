package com.dorrarex.whocalls.feature.license.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the activation base URL, read from getActivationUrl on every get().
 */
public final class RemoteModule_ProvideActivationUrlFactory implements Factory<String> {
  private final RemoteModule module;

  public RemoteModule_ProvideActivationUrlFactory(RemoteModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return proxyActivationUrl(module);
  }

  public static RemoteModule_ProvideActivationUrlFactory create(RemoteModule module) {
    return new RemoteModule_ProvideActivationUrlFactory(module);
  }

  public static String proxyActivationUrl(RemoteModule instance) {
    // A null URL throws NullPointerException instead of being injected.
    return Preconditions.checkNotNull(instance.getActivationUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
