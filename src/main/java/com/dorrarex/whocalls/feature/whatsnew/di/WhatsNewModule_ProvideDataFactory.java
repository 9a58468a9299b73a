/*
 * Exposes WhatsNewInfoRepositoryImpl to Dagger as the WhatsNewInfoRepository interface through the
 * module's bindInfoRepository.
 */
package com.dorrarex.whocalls.feature.whatsnew.di;

import com.dorrarex.whocalls.feature.whatsnew.WhatsNewInfoRepository;
import com.dorrarex.whocalls.feature.whatsnew.WhatsNewInfoRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WhatsNewModule_ProvideDataFactory implements Factory<WhatsNewInfoRepository> {
  private final WhatsNewModule module;

  private final Provider<WhatsNewInfoRepositoryImpl> implProvider;

  public WhatsNewModule_ProvideDataFactory(WhatsNewModule module,
      Provider<WhatsNewInfoRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public WhatsNewInfoRepository get() {
    // The implementation comes from implProvider on each call; this factory only changes its type.
    return provideData(module, implProvider.get());
  }

  public static WhatsNewModule_ProvideDataFactory create(WhatsNewModule module,
      Provider<WhatsNewInfoRepositoryImpl> implProvider) {
    return new WhatsNewModule_ProvideDataFactory(module, implProvider);
  }

  public static WhatsNewInfoRepository provideData(WhatsNewModule instance,
      WhatsNewInfoRepositoryImpl impl) {
    // A null implementation comes back from the binder as null and raises a NullPointerException
    // instead of being returned.
    return Preconditions.checkNotNull(instance.bindInfoRepository(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
