/*
 * Dagger factory for PurchaseUpdatesListener, which takes no dependencies.
 */
package com.dorrarex.whocalls.feature.license.repository;

import dagger.internal.Factory;

public final class PurchaseListener_Factory implements Factory<PurchaseUpdatesListener> {
  @Override
  public PurchaseUpdatesListener get() {
    return newInstance();
  }

  public static PurchaseListener_Factory create() {
    // create always returns one shared factory, built on first use by the holder class. get still
    // makes a new listener on each call.
    return InstanceHolder.INSTANCE;
  }

  public static PurchaseUpdatesListener newInstance() {
    return new PurchaseUpdatesListener();
  }

  private static final class InstanceHolder {
    private static final PurchaseListener_Factory INSTANCE = new PurchaseListener_Factory();
  }
}
