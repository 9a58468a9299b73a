/*
 * Dagger factory for UserPropertiesSenderImpl. Each get() takes a Context from the provider and
 * builds a new sender through newInstance, so no sender is cached here. create() wraps a Context
 * provider in a factory, and newInstance builds a sender directly from a Context.
 */
package com.dorrarex.whocalls.feature.analytics.userproperty.implementation;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPropertiesSenderImpl_Factory implements Factory<UserPropertiesSenderImpl> {
  private final Provider<Context> contextProvider;

  public UserPropertiesSenderImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserPropertiesSenderImpl get() {
    return newInstance(contextProvider.get());
  }

  public static UserPropertiesSenderImpl_Factory create(Provider<Context> contextProvider) {
    return new UserPropertiesSenderImpl_Factory(contextProvider);
  }

  public static UserPropertiesSenderImpl newInstance(Context context) {
    return new UserPropertiesSenderImpl(context);
  }
}
