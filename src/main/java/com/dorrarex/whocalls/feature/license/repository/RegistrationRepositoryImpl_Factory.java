/*
 * Dagger factory for ActivationRepository, bound by that type despite the class name. It passes a
 * lazily built OrderApi, an Encoder and Config to the constructor.
 */
package com.dorrarex.whocalls.feature.license.repository;

import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.core.platform.Encoder;
import com.dorrarex.whocalls.feature.license.data.OrderApi;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationRepositoryImpl_Factory implements Factory<ActivationRepository> {
  private final Provider<OrderApi> dataProvider;

  /**
   * Although named deviceInfoProvider, this supplies the Encoder argument.
   */
  private final Provider<Encoder> deviceInfoProvider;

  private final Provider<Config> configProvider;

  public RegistrationRepositoryImpl_Factory(Provider<OrderApi> dataProvider,
      Provider<Encoder> deviceInfoProvider, Provider<Config> configProvider) {
    this.dataProvider = dataProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ActivationRepository get() {
    // OrderApi is wrapped with DoubleCheck.lazy, so it is built only when the repository first
    // asks for it and is reused after that. Encoder and Config are resolved immediately on every
    // get.
    return newInstance(DoubleCheck.lazy(dataProvider), deviceInfoProvider.get(), configProvider.get());
  }

  public static RegistrationRepositoryImpl_Factory create(Provider<OrderApi> dataProvider,
      Provider<Encoder> deviceInfoProvider, Provider<Config> configProvider) {
    return new RegistrationRepositoryImpl_Factory(dataProvider, deviceInfoProvider, configProvider);
  }

  public static ActivationRepository newInstance(Lazy<OrderApi> data, Encoder deviceInfo,
      Config config) {
    return new ActivationRepository(data, deviceInfo, config);
  }
}
