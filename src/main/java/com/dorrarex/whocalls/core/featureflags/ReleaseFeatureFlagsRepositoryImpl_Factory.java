/*
 * Dagger factory for the release repository, which has no dependencies. create() always returns
 * the single factory in InstanceHolder, which the JVM initializes on first access, while get() and
 * newInstance() build a new repository each time.
 */
package com.dorrarex.whocalls.core.featureflags;

import dagger.internal.Factory;

public final class ReleaseFeatureFlagsRepositoryImpl_Factory implements Factory<ReleaseFeatureFlagsRepositoryImpl> {
  @Override
  public ReleaseFeatureFlagsRepositoryImpl get() {
    return newInstance();
  }

  public static ReleaseFeatureFlagsRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReleaseFeatureFlagsRepositoryImpl newInstance() {
    return new ReleaseFeatureFlagsRepositoryImpl();
  }

  private static final class InstanceHolder {
    static final ReleaseFeatureFlagsRepositoryImpl_Factory INSTANCE = new ReleaseFeatureFlagsRepositoryImpl_Factory();
  }
}
