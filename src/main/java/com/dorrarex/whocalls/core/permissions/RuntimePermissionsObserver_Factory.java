/*
 * Supplies RuntimePermissionsObserver instances to Dagger: create returns one shared factory held
 * in a lazily loaded holder class, while get and newInstance build a new observer on every call,
 * so this factory never caches the observer itself.
 */
package com.dorrarex.whocalls.core.permissions;

import dagger.internal.Factory;

public final class RuntimePermissionsObserver_Factory implements Factory<RuntimePermissionsObserver> {
  @Override
  public RuntimePermissionsObserver get() {
    return newInstance();
  }

  public static RuntimePermissionsObserver_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RuntimePermissionsObserver newInstance() {
    return new RuntimePermissionsObserver();
  }

  private static final class InstanceHolder {
    private static final RuntimePermissionsObserver_Factory INSTANCE = new RuntimePermissionsObserver_Factory();
  }
}
