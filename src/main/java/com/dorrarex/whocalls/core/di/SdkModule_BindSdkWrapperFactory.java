/*
 * Dagger factory that exposes SdkWrapperImpl as SdkWrapper. get() resolves the implementation and
 * routes it through SdkModule.bindSdkWrapper, which returns it unchanged, then checks it for null.
 */
package com.dorrarex.whocalls.core.di;

import com.dorrarex.whocalls.sdk.SdkWrapper;
import com.dorrarex.whocalls.sdk.SdkWrapperImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SdkModule_BindSdkWrapperFactory implements Factory<SdkWrapper> {
  private final SdkModule module;

  private final Provider<SdkWrapperImpl> implProvider;

  public SdkModule_BindSdkWrapperFactory(SdkModule module, Provider<SdkWrapperImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  public static SdkWrapper bindSdkWrapper(SdkModule instance, SdkWrapperImpl sdkWrapperImpl) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.bindSdkWrapper(sdkWrapperImpl), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SdkModule_BindSdkWrapperFactory create(SdkModule module,
      Provider<SdkWrapperImpl> implProvider) {
    return new SdkModule_BindSdkWrapperFactory(module, implProvider);
  }

  @Override
  public SdkWrapper get() {
    return bindSdkWrapper(module, implProvider.get());
  }
}
