/*
 * Dagger factory for the dependency-free RemoteConfigWorker. create() returns one shared factory,
 * which the holder class makes lazily on first use, while each get() builds a new worker.
 */
package com.dorrarex.whocalls.feature.remote;

import dagger.internal.Factory;

public final class RemoteConfigWorker_Factory implements Factory<RemoteConfigWorker> {
  @Override
  public RemoteConfigWorker get() {
    return newInstance();
  }

  public static RemoteConfigWorker_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RemoteConfigWorker newInstance() {
    return new RemoteConfigWorker();
  }

  private static final class InstanceHolder {
    private static final RemoteConfigWorker_Factory INSTANCE = new RemoteConfigWorker_Factory();
  }
}
