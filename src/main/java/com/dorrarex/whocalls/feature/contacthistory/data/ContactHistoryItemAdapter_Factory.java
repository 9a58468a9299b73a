/*
 * Dagger factory for ContactHistoryItemAdapter: get() builds a new adapter on every call, while
 * create() always returns one shared factory.
 */
package com.dorrarex.whocalls.feature.contacthistory.data;

import dagger.internal.Factory;

public final class ContactHistoryItemAdapter_Factory implements Factory<ContactHistoryItemAdapter> {
  @Override
  public ContactHistoryItemAdapter get() {
    return newInstance();
  }

  public static ContactHistoryItemAdapter newInstance() {
    return new ContactHistoryItemAdapter();
  }

  public static ContactHistoryItemAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The holder class defers creating the shared factory until create() first runs, and relies on
   * JVM class initialization to create it exactly once.
   */
  private static final class InstanceHolder {
    private static final ContactHistoryItemAdapter_Factory INSTANCE = new ContactHistoryItemAdapter_Factory();
  }
}
