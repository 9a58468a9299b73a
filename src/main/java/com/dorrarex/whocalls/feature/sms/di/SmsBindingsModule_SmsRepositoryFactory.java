/*
 * Supplies the ScanSource binding. The module's provide method is a pass-through, so the returned
 * ScanSource is the very handler object obtained from repositoryProvider, checked for null.
 */
package com.dorrarex.whocalls.feature.sms.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import unnamed.SmsAntiPhishingHandler;
import unnamed.ScanSource;

/**
 * Each get() resolves a handler and returns it typed as ScanSource; sharing it with the
 * listener binding depends on repositoryProvider.
 */
public final class SmsBindingsModule_SmsRepositoryFactory implements Factory<ScanSource> {
  /**
   * Held only so its provide method can be called, and the module declares no fields of its own.
   */
  private final SmsBindingsModule module;

  private final Provider<SmsAntiPhishingHandler> repositoryProvider;

  public SmsBindingsModule_SmsRepositoryFactory(SmsBindingsModule module,
      Provider<SmsAntiPhishingHandler> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ScanSource get() {
    return proxyProvideSmsRepository(module, repositoryProvider.get());
  }

  public static SmsBindingsModule_SmsRepositoryFactory create(SmsBindingsModule module,
      Provider<SmsAntiPhishingHandler> repositoryProvider) {
    return new SmsBindingsModule_SmsRepositoryFactory(module, repositoryProvider);
  }

  /**
   * Callers that already hold a handler can convert it directly through this method, with the same
   * null check as get().
   */
  public static ScanSource proxyProvideSmsRepository(SmsBindingsModule instance,
      SmsAntiPhishingHandler repository) {
    return Preconditions.checkNotNull(instance.provideSmsRepository(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
