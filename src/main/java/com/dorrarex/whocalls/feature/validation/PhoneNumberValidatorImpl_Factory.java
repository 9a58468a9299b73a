/*
 * Dagger factory for the validator. get reads the platform from its provider and builds a new
 * validator through newInstance on every call. create wraps a provider in a factory.
 */
package com.dorrarex.whocalls.feature.validation;

import com.dorrarex.whocalls.core.platform.Platform;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneNumberValidatorImpl_Factory implements Factory<PhoneNumberValidatorImpl> {
  private final Provider<Platform> platformProvider;

  public PhoneNumberValidatorImpl_Factory(Provider<Platform> platformProvider) {
    this.platformProvider = platformProvider;
  }

  @Override
  public PhoneNumberValidatorImpl get() {
    // Each call resolves the provider again and returns a separate validator instance.
    return newInstance(platformProvider.get());
  }

  public static PhoneNumberValidatorImpl_Factory create(Provider<Platform> platformProvider) {
    return new PhoneNumberValidatorImpl_Factory(platformProvider);
  }

  public static PhoneNumberValidatorImpl newInstance(Platform platform) {
    return new PhoneNumberValidatorImpl(platform);
  }
}
