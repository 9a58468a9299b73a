/*
 * Dagger factory for the cache. The factory itself is a single shared instance, created lazily
 * through a holder class. Each get, however, builds a new, empty cache.
 */
package com.dorrarex.whocalls.feature.statistics.callfilter.repository;

import dagger.internal.Factory;

public final class CallFilterStatisticsCacheImpl_Factory implements Factory<CallFilterStatisticsCacheImpl> {
  @Override
  public CallFilterStatisticsCacheImpl get() {
    return newInstance();
  }

  public static CallFilterStatisticsCacheImpl_Factory create() {
    // Returns the holder's instance rather than allocating a new factory.
    return InstanceHolder.INSTANCE;
  }

  public static CallFilterStatisticsCacheImpl newInstance() {
    return new CallFilterStatisticsCacheImpl();
  }

  private static final class InstanceHolder {
    private static final CallFilterStatisticsCacheImpl_Factory INSTANCE = new CallFilterStatisticsCacheImpl_Factory();
  }
}
