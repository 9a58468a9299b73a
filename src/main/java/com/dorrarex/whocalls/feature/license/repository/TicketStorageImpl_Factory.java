/*
 * Dagger factory that builds a new TicketStorageImpl from a Context on each get.
 */
package com.dorrarex.whocalls.feature.license.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TicketStorageImpl_Factory implements Factory<TicketStorageImpl> {
  private final Provider<Context> contextProvider;

  public TicketStorageImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TicketStorageImpl get() {
    return newInstance(contextProvider.get());
  }

  public static TicketStorageImpl_Factory create(Provider<Context> contextProvider) {
    return new TicketStorageImpl_Factory(contextProvider);
  }

  /**
   * Takes the Context as given; which Context arrives depends on the binding that supplies
   * contextProvider.
   */
  public static TicketStorageImpl newInstance(Context context) {
    return new TicketStorageImpl(context);
  }
}
