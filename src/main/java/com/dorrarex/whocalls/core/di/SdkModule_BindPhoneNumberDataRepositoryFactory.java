/*
 * Dagger factory that exposes PhoneNumberDataRepositoryImpl as PhoneNumberDataProvider. get()
 * resolves the implementation from its provider and passes it through
 * SdkModule.bindPhoneNumberDataRepository, which returns it unchanged. A null result is rejected.
 */
package com.dorrarex.whocalls.core.di;

import com.dorrarex.whocalls.feature.contact.PhoneNumberDataProvider;
import com.dorrarex.whocalls.feature.contact.PhoneNumberDataRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SdkModule_BindPhoneNumberDataRepositoryFactory implements Factory<PhoneNumberDataProvider> {
  private final SdkModule module;

  private final Provider<PhoneNumberDataRepositoryImpl> repositoryProvider;

  public SdkModule_BindPhoneNumberDataRepositoryFactory(SdkModule module,
      Provider<PhoneNumberDataRepositoryImpl> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static PhoneNumberDataProvider bindPhoneNumberDataRepository(SdkModule instance,
      PhoneNumberDataRepositoryImpl repositoryImpl) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.bindPhoneNumberDataRepository(repositoryImpl), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SdkModule_BindPhoneNumberDataRepositoryFactory create(SdkModule module,
      Provider<PhoneNumberDataRepositoryImpl> repositoryProvider) {
    return new SdkModule_BindPhoneNumberDataRepositoryFactory(module, repositoryProvider);
  }

  @Override
  public PhoneNumberDataProvider get() {
    // The implementation provider is queried on every call. Whether that yields the same object
    // each time depends on its binding.
    return bindPhoneNumberDataRepository(module, repositoryProvider.get());
  }
}
