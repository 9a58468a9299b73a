/*
 * Builds an SmsAntiPhishingHandler on demand: get() pulls an SdkWrapper from its provider, hands
 * it to the module's provide method, and rejects a null result.
 */
package com.dorrarex.whocalls.feature.sms.di;

import com.dorrarex.whocalls.sdk.SdkWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import unnamed.SmsAntiPhishingHandler;

public final class SmsBindingsModule_SdkSmsRepositoryFactory implements Factory<SmsAntiPhishingHandler> {
  private final SmsBindingsModule module;

  private final Provider<SdkWrapper> wrapperProvider;

  public SmsBindingsModule_SdkSmsRepositoryFactory(SmsBindingsModule module,
      Provider<SdkWrapper> wrapperProvider) {
    this.module = module;
    this.wrapperProvider = wrapperProvider;
  }

  @Override
  public SmsAntiPhishingHandler get() {
    // Each call asks the wrapper provider again and, through the module, constructs a new handler,
    // because this factory keeps no cached instance.
    return proxyProvideSdkSmsRepository(module, wrapperProvider.get());
  }

  public static SmsBindingsModule_SdkSmsRepositoryFactory create(SmsBindingsModule module,
      Provider<SdkWrapper> wrapperProvider) {
    return new SmsBindingsModule_SdkSmsRepositoryFactory(module, wrapperProvider);
  }

  public static SmsAntiPhishingHandler proxyProvideSdkSmsRepository(SmsBindingsModule instance,
      SdkWrapper wrapper) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideSdkSmsRepository(wrapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
