/*
 * Dagger factory for TicketActivationRepository, bound by that type even though the class name
 * differs. It holds Providers for LicenseApi, ActivationApi, Config and two Schedulers. get wraps
 * the LicenseApi Provider in a lazy handle, resolves the others at once, and calls the constructor
 * through newInstance.
 */
package com.dorrarex.whocalls.feature.license.repository;

import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.feature.license.data.LicenseApi;
import com.dorrarex.whocalls.feature.license.interfaces.ActivationApi;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ActivationRepositoryImpl_Factory implements Factory<TicketActivationRepository> {
  private final Provider<LicenseApi> lazySourceProvider;

  private final Provider<ActivationApi> activationSourceProvider;

  private final Provider<Config> configProvider;

  /**
   * The two Scheduler Providers share a type, so only their position tells them apart: subscribe
   * first, observe second, in the constructor, create and newInstance alike. Swapping them would
   * swap which scheduler the repository receives for subscribing and which for observing.
   */
  private final Provider<Scheduler> subscribeSchedulerProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  public ActivationRepositoryImpl_Factory(Provider<LicenseApi> lazySourceProvider,
      Provider<ActivationApi> activationSourceProvider, Provider<Config> configProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.lazySourceProvider = lazySourceProvider;
    this.activationSourceProvider = activationSourceProvider;
    this.configProvider = configProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public TicketActivationRepository get() {
    // DoubleCheck.lazy defers building LicenseApi until the repository first calls get() on the
    // Lazy, then returns that same instance on later calls. Each call to this factory's get makes
    // a fresh Lazy, so two repositories do not share an instance through this path.
    return newInstance(DoubleCheck.lazy(lazySourceProvider), activationSourceProvider.get(), configProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
  }

  public static ActivationRepositoryImpl_Factory create(Provider<LicenseApi> lazySourceProvider,
      Provider<ActivationApi> activationSourceProvider, Provider<Config> configProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new ActivationRepositoryImpl_Factory(lazySourceProvider, activationSourceProvider, configProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static TicketActivationRepository newInstance(Lazy<LicenseApi> lazySource,
      ActivationApi activationSource, Config config, Scheduler subscribeScheduler,
      Scheduler observeScheduler) {
    return new TicketActivationRepository(lazySource, activationSource, config, subscribeScheduler, observeScheduler);
  }
}
