/*
 * Dagger factory for the stateless EncoderImpl. create always returns one shared factory held in a
 * lazily loaded holder class, while get() still builds a new encoder on each call.
 */
package com.dorrarex.whocalls.core.platform;

import dagger.internal.Factory;

public final class EncoderImpl_Factory implements Factory<EncoderImpl> {
  @Override
  public EncoderImpl get() {
    return newInstance();
  }

  public static EncoderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EncoderImpl newInstance() {
    return new EncoderImpl();
  }

  private static final class InstanceHolder {
    private static final EncoderImpl_Factory INSTANCE = new EncoderImpl_Factory();
  }
}
