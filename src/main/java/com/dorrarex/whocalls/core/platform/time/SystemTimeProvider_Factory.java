/*
 * Dagger factory for SystemTimeProvider, which needs no dependencies.
 */
package com.dorrarex.whocalls.core.platform.time;

import dagger.internal.Factory;

public final class SystemTimeProvider_Factory implements Factory<SystemTimeProvider> {
  @Override
  public SystemTimeProvider get() {
    return newInstance();
  }

  public static SystemTimeProvider_Factory create() {
    // create returns one shared factory, built lazily through the holder class on first use, while
    // get still builds a new provider on each call.
    return SingletonHolder.INSTANCE;
  }

  public static SystemTimeProvider newInstance() {
    return new SystemTimeProvider();
  }

  private static final class SingletonHolder {
    private static final SystemTimeProvider_Factory INSTANCE = new SystemTimeProvider_Factory();
  }
}
