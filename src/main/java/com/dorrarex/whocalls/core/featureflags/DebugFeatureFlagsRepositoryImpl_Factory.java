/*
 * Dagger factory that assembles DebugFeatureFlagsRepositoryImpl from a release repository and a
 * debug override storage. create() wraps the two providers, and get() pulls one value from each
 * and passes them to newInstance, which can also be called directly with ready objects.
 */
package com.dorrarex.whocalls.core.featureflags;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DebugFeatureFlagsRepositoryImpl_Factory implements Factory<DebugFeatureFlagsRepositoryImpl> {
  private final Provider<ReleaseFeatureFlagsRepositoryImpl> repositoryProvider;

  private final Provider<DebugFeatureFlagsStorage> debugStorageProvider;

  public DebugFeatureFlagsRepositoryImpl_Factory(
      Provider<ReleaseFeatureFlagsRepositoryImpl> repositoryProvider,
      Provider<DebugFeatureFlagsStorage> debugStorageProvider) {
    this.repositoryProvider = repositoryProvider;
    this.debugStorageProvider = debugStorageProvider;
  }

  @Override
  public DebugFeatureFlagsRepositoryImpl get() {
    // Arguments go in constructor order, release repository first and storage second, and both
    // providers are asked again on every call.
    return newInstance(repositoryProvider.get(), debugStorageProvider.get());
  }

  public static DebugFeatureFlagsRepositoryImpl_Factory create(
      Provider<ReleaseFeatureFlagsRepositoryImpl> repositoryProvider,
      Provider<DebugFeatureFlagsStorage> debugStorageProvider) {
    return new DebugFeatureFlagsRepositoryImpl_Factory(repositoryProvider, debugStorageProvider);
  }

  public static DebugFeatureFlagsRepositoryImpl newInstance(
      ReleaseFeatureFlagsRepositoryImpl repository, DebugFeatureFlagsStorage debugStorage) {
    return new DebugFeatureFlagsRepositoryImpl(repository, debugStorage);
  }
}
