/*
 * Exposes WhatsNewWidgetWrapperImpl to Dagger as the WhatsNewWidgetWrapper interface through the
 * module's bindWidgetWrapper.
 */
package com.dorrarex.whocalls.feature.whatsnew.di;

import com.dorrarex.whocalls.feature.whatsnew.WhatsNewWidgetWrapper;
import com.dorrarex.whocalls.feature.whatsnew.WhatsNewWidgetWrapperImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WhatsNewModule_ProvideWhatsNewProviderFactory implements Factory<WhatsNewWidgetWrapper> {
  private final WhatsNewModule module;

  private final Provider<WhatsNewWidgetWrapperImpl> implProvider;

  public WhatsNewModule_ProvideWhatsNewProviderFactory(WhatsNewModule module,
      Provider<WhatsNewWidgetWrapperImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public WhatsNewWidgetWrapper get() {
    // implProvider is queried on each call; this factory only changes the type of its result.
    return provideWhatsNewProvider(module, implProvider.get());
  }

  public static WhatsNewModule_ProvideWhatsNewProviderFactory create(WhatsNewModule module,
      Provider<WhatsNewWidgetWrapperImpl> implProvider) {
    // Stores the module and provider only; no wrapper is built until get() runs.
    return new WhatsNewModule_ProvideWhatsNewProviderFactory(module, implProvider);
  }

  public static WhatsNewWidgetWrapper provideWhatsNewProvider(WhatsNewModule instance,
      WhatsNewWidgetWrapperImpl impl) {
    // A null implementation passes through the binder unchanged and is rejected here with a
    // NullPointerException.
    return Preconditions.checkNotNull(instance.bindWidgetWrapper(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
