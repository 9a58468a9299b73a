/*
 * Dagger factory for AESDecoderImpl, which needs no dependencies; create() returns one shared
 * factory held lazily by InstanceHolder, while get() returns a new decoder on every call.
 */
package com.dorrarex.whocalls.core.encription;

import dagger.internal.Factory;

public final class AESDecoderImpl_Factory implements Factory<AESDecoderImpl> {
  @Override
  public AESDecoderImpl get() {
    return newAESDecoderImpl();
  }

  public static AESDecoderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AESDecoderImpl newAESDecoderImpl() {
    return new AESDecoderImpl();
  }

  private static final class InstanceHolder {
    static final AESDecoderImpl_Factory INSTANCE = new AESDecoderImpl_Factory();
  }
}
