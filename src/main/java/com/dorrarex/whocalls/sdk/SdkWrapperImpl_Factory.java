/*
 * Dagger factory that builds SdkWrapperImpl from three providers. Each get call wraps every
 * provider in DoubleCheck.lazy, so the new wrapper fetches its verifier, permissions repository
 * and context on first use and then reuses them. newInstance builds from Lazy values that are
 * already made, and create only stores the providers.
 */
package com.dorrarex.whocalls.sdk;

import android.content.Context;

import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SdkWrapperImpl_Factory implements Factory<SdkWrapperImpl> {
  private final Provider<LicenseTicketCmsVerifier> verifierProvider;
  private final Provider<PermissionsRepository> permissionsProvider;
  private final Provider<Context> contextProvider;

  public SdkWrapperImpl_Factory(Provider<LicenseTicketCmsVerifier> verifierProvider,
      Provider<PermissionsRepository> permissionsProvider, Provider<Context> contextProvider) {
    this.verifierProvider = verifierProvider;
    this.permissionsProvider = permissionsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SdkWrapperImpl get() {
    // New Lazy wrappers are made on each get, so two wrappers from one factory do not share
    // memoized values unless the providers themselves return the same object.
    return newInstance(DoubleCheck.lazy(verifierProvider), DoubleCheck.lazy(permissionsProvider), DoubleCheck.lazy(contextProvider));
  }

  public static SdkWrapperImpl newInstance(Lazy<LicenseTicketCmsVerifier> verifierProvider,
      Lazy<PermissionsRepository> permissionsProvider, Lazy<Context> contextProvider) {
    return new SdkWrapperImpl(verifierProvider, permissionsProvider, contextProvider);
  }

  public static SdkWrapperImpl_Factory create(Provider<LicenseTicketCmsVerifier> verifierProvider,
      Provider<PermissionsRepository> permissionsProvider, Provider<Context> contextProvider) {
    return new SdkWrapperImpl_Factory(verifierProvider, permissionsProvider, contextProvider);
  }
}
