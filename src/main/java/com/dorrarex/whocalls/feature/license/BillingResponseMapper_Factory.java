/*
 * Builds the stateless BillingResponseCodes for Dagger. Because it needs no providers, one factory
 * instance is shared through a holder class that is loaded only when create() first runs. get()
 * still builds a new BillingResponseCodes each time.
 */
package com.dorrarex.whocalls.feature.license;

import dagger.internal.Factory;

public final class BillingResponseMapper_Factory implements Factory<BillingResponseCodes> {
  @Override
  public BillingResponseCodes get() {
    return newInstance();
  }

  private static final class SingletonHolder {
    private static final BillingResponseMapper_Factory INSTANCE = new BillingResponseMapper_Factory();
  }

  public static BillingResponseMapper_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static BillingResponseCodes newInstance() {
    return new BillingResponseCodes();
  }
}
