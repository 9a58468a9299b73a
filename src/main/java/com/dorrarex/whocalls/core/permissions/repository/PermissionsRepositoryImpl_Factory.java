/*
 * Dagger factory for PermissionsRepositoryImpl. get() reads a Context and a Platform from its
 * providers and passes them to newInstance, which calls the repository constructor.
 */
package com.dorrarex.whocalls.core.permissions.repository;

import android.content.Context;

import com.dorrarex.whocalls.core.platform.Platform;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionsRepositoryImpl_Factory implements Factory<PermissionsRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Platform> platformProvider;

  public PermissionsRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<Platform> platformProvider) {
    this.contextProvider = contextProvider;
    this.platformProvider = platformProvider;
  }

  @Override
  public PermissionsRepositoryImpl get() {
    // Each call builds a new repository whose permission caches start empty.
    return newInstance(contextProvider.get(), platformProvider.get());
  }

  public static PermissionsRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<Platform> platformProvider) {
    return new PermissionsRepositoryImpl_Factory(contextProvider, platformProvider);
  }

  /**
   * Builds the repository from the two dependencies directly, without a factory instance.
   */
  public static PermissionsRepositoryImpl newInstance(Context context, Platform platform) {
    return new PermissionsRepositoryImpl(context, platform);
  }
}
