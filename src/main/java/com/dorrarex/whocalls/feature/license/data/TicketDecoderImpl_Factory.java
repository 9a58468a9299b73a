/*
 * Dagger-style factory that creates a new TicketDecoderImpl on each get() call, taking a Context
 * and an SdkWrapper from their providers every time. create stores the providers, and get() builds
 * the instance through newInstance.
 */
package com.dorrarex.whocalls.feature.license.data;

import android.content.Context;

import com.dorrarex.whocalls.sdk.SdkWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TicketDecoderImpl_Factory implements Factory<TicketDecoderImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<SdkWrapper> wrapperProvider;

  public TicketDecoderImpl_Factory(Provider<Context> contextProvider,
      Provider<SdkWrapper> wrapperProvider) {
    this.contextProvider = contextProvider;
    this.wrapperProvider = wrapperProvider;
  }

  @Override
  public TicketDecoderImpl get() {
    return newInstance(contextProvider.get(), wrapperProvider.get());
  }

  public static TicketDecoderImpl_Factory create(Provider<Context> contextProvider,
      Provider<SdkWrapper> wrapperProvider) {
    return new TicketDecoderImpl_Factory(contextProvider, wrapperProvider);
  }

  /**
   * Lives in TicketDecoderImpl's package because the constructor is package-private.
   */
  public static TicketDecoderImpl newInstance(Context context, SdkWrapper sdkWrapper) {
    return new TicketDecoderImpl(context, sdkWrapper);
  }
}
