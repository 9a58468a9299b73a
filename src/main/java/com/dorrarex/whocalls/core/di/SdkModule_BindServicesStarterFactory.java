/*
 * Dagger factory that exposes ServicesStarterImpl as ServicesStarter. It stores the module and an
 * implementation provider. Each get() resolves the implementation and passes it through
 * SdkModule.bindServicesStarter, which returns the same object, then rejects null.
 */
package com.dorrarex.whocalls.core.di;

import com.dorrarex.whocalls.sdk.ServicesStarter;
import com.dorrarex.whocalls.sdk.ServicesStarterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SdkModule_BindServicesStarterFactory implements Factory<ServicesStarter> {
  private final SdkModule module;

  private final Provider<ServicesStarterImpl> starterProvider;

  public SdkModule_BindServicesStarterFactory(SdkModule module,
      Provider<ServicesStarterImpl> starterProvider) {
    this.module = module;
    this.starterProvider = starterProvider;
  }

  public static ServicesStarter bindServicesStarter(SdkModule instance,
      ServicesStarterImpl servicesStarterImpl) {
    // Preconditions.checkNotNull throws NullPointerException with this message on a null return.
    return Preconditions.checkNotNull(instance.bindServicesStarter(servicesStarterImpl), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SdkModule_BindServicesStarterFactory create(SdkModule module,
      Provider<ServicesStarterImpl> starterProvider) {
    return new SdkModule_BindServicesStarterFactory(module, starterProvider);
  }

  @Override
  public ServicesStarter get() {
    // The starter provider is queried anew on each call.
    return bindServicesStarter(module, starterProvider.get());
  }
}
