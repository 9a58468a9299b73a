/*
 * Supplies PhoneNumberExtractor instances for injection; the factory itself is one shared object,
 * but each get() builds a new extractor.
 */
package com.dorrarex.whocalls.feature.callscreening.domain;

import dagger.internal.Factory;

public final class PhoneNumberExtractor_Factory implements Factory<PhoneNumberExtractor> {
  @Override
  public PhoneNumberExtractor get() {
    return newInstance();
  }

  public static PhoneNumberExtractor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PhoneNumberExtractor newInstance() {
    return new PhoneNumberExtractor();
  }

  /**
   * The holder class delays creating the shared factory until create() first touches it.
   */
  private static final class InstanceHolder {
    private static final PhoneNumberExtractor_Factory INSTANCE =
        new PhoneNumberExtractor_Factory();
  }
}
