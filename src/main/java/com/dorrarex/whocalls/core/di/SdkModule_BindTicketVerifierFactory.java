/*
 * Dagger factory that exposes LicenseTicketCmsVerifierImpl as LicenseTicketCmsVerifier. It stores
 * the module and an implementation provider. Each get() resolves the implementation, passes it
 * through SdkModule.bindTicketVerifier unchanged, and checks the result for null.
 */
package com.dorrarex.whocalls.core.di;

import com.dorrarex.whocalls.sdk.LicenseTicketCmsVerifier;
import com.dorrarex.whocalls.sdk.LicenseTicketCmsVerifierImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SdkModule_BindTicketVerifierFactory implements Factory<LicenseTicketCmsVerifier> {
  private final SdkModule module;

  private final Provider<LicenseTicketCmsVerifierImpl> verifierProvider;

  public SdkModule_BindTicketVerifierFactory(SdkModule module,
      Provider<LicenseTicketCmsVerifierImpl> verifierProvider) {
    this.module = module;
    this.verifierProvider = verifierProvider;
  }

  public static LicenseTicketCmsVerifier bindTicketVerifier(SdkModule instance,
      LicenseTicketCmsVerifierImpl licenseTicketCmsVerifierImpl) {
    // Throws NullPointerException with this message if the bind method returns null.
    return Preconditions.checkNotNull(instance.bindTicketVerifier(licenseTicketCmsVerifierImpl), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SdkModule_BindTicketVerifierFactory create(SdkModule module,
      Provider<LicenseTicketCmsVerifierImpl> verifierProvider) {
    return new SdkModule_BindTicketVerifierFactory(module, verifierProvider);
  }

  @Override
  public LicenseTicketCmsVerifier get() {
    // The verifier provider is called every time, so instance reuse depends entirely on its own
    // binding.
    return bindTicketVerifier(module, verifierProvider.get());
  }
}
