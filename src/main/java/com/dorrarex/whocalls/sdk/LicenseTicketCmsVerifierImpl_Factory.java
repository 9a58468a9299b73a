/*
 * Dagger factory for LicenseTicketCmsVerifierImpl, which needs no dependencies, so get() builds a
 * new verifier on every call.
 */
package com.dorrarex.whocalls.sdk;

import dagger.internal.Factory;

public final class LicenseTicketCmsVerifierImpl_Factory implements Factory<LicenseTicketCmsVerifierImpl> {
  @Override
  public LicenseTicketCmsVerifierImpl get() {
    return newInstance();
  }

  public static LicenseTicketCmsVerifierImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LicenseTicketCmsVerifierImpl newInstance() {
    return new LicenseTicketCmsVerifierImpl();
  }

  /**
   * The JVM initializes this holder on first use of create(), which gives one shared factory
   * without any locking.
   */
  private static final class InstanceHolder {
    private static final LicenseTicketCmsVerifierImpl_Factory INSTANCE = new LicenseTicketCmsVerifierImpl_Factory();
  }
}
