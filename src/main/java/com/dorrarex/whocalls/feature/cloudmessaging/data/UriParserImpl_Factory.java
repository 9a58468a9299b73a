/*
 * Dagger factory for UriParserImpl, which has no dependencies. create returns one shared factory
 * instance, while get builds a new UriParserImpl on every call.
 */
package com.dorrarex.whocalls.feature.cloudmessaging.data;

import dagger.internal.Factory;

public final class UriParserImpl_Factory implements Factory<UriParserImpl> {
  @Override
  public UriParserImpl get() {
    return newInstance();
  }

  public static UriParserImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UriParserImpl newInstance() {
    return new UriParserImpl();
  }

  /**
   * The holder class is initialized on first access, so the shared factory is built lazily, and
   * the JVM's class initialization makes this thread-safe.
   */
  private static final class InstanceHolder {
    private static final UriParserImpl_Factory INSTANCE = new UriParserImpl_Factory();
  }
}
