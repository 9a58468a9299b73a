/*
 * Dagger factory for PopupNameProvider, which takes no dependencies. create returns one shared
 * factory held by InstanceHolder, while get() and newInstance build a new provider on each call.
 */
package com.dorrarex.whocalls.feature.popup.data;

import dagger.internal.Factory;

public final class PopupNameProvider_Factory implements Factory<PopupNameProvider> {
  @Override
  public PopupNameProvider get() {
    return newInstance();
  }

  public static PopupNameProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PopupNameProvider newInstance() {
    return new PopupNameProvider();
  }

  private static final class InstanceHolder {
    private static final PopupNameProvider_Factory INSTANCE = new PopupNameProvider_Factory();
  }
}
