/*
 * Supplies the AntiPhishingListener binding by resolving an SmsAntiPhishingHandler from
 * repositoryProvider and passing it through the module, which returns that same object typed as
 * the listener.
 */
package com.dorrarex.whocalls.feature.sms.di;

import com.dorrarex.whocalls.antiphishing.AntiPhishingListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import unnamed.SmsAntiPhishingHandler;

public final class SmsBindingsModule_SmsAntiPhishingListenerFactory implements Factory<AntiPhishingListener> {
  private final SmsBindingsModule module;

  private final Provider<SmsAntiPhishingHandler> repositoryProvider;

  public SmsBindingsModule_SmsAntiPhishingListenerFactory(SmsBindingsModule module,
      Provider<SmsAntiPhishingHandler> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AntiPhishingListener get() {
    // Whether this listener is the same handler instance used elsewhere depends entirely on
    // repositoryProvider, because this factory adds no caching of its own.
    return proxyProvideSmsAntiPhishingListener(module, repositoryProvider.get());
  }

  public static SmsBindingsModule_SmsAntiPhishingListenerFactory create(SmsBindingsModule module,
      Provider<SmsAntiPhishingHandler> repositoryProvider) {
    return new SmsBindingsModule_SmsAntiPhishingListenerFactory(module, repositoryProvider);
  }

  public static AntiPhishingListener proxyProvideSmsAntiPhishingListener(SmsBindingsModule instance,
      SmsAntiPhishingHandler repository) {
    // A null from the module becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(instance.provideSmsAntiPhishingListener(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
