/*
 * Supplies Dagger with the in-app license view model. The factory stores one Provider per
 * dependency, and each get() resolves all ten and constructs a fresh view model through
 * createViewModel. create wraps Providers into a factory, and createViewModel builds from plain
 * instances. Both scheduler dependencies have the type Scheduler, so only their position in each
 * argument list tells them apart.
 */
package com.dorrarex.whocalls.feature.license.presentation;

import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig;
import com.dorrarex.whocalls.core.platform.time.TimeProvider;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.callblockavailability.domain.CallBlockAvailabilityInteractor;
import com.dorrarex.whocalls.feature.license.discount.domain.DiscountInteractor;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseScreenController;
import com.dorrarex.whocalls.feature.license.interfaces.PurchaseRepository;
import com.dorrarex.whocalls.feature.remote.RemoteConfigDataProvider;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Dagger's Factory is itself a javax.inject Provider, so this class can stand wherever a Provider
 * of the view model is expected.
 */
public final class InAppLicenseViewModel_Factory implements Factory<InAppLicenseViewModel> {
  private final Provider<CallBlockAvailabilityInteractor> callBlockAvailabilityInteractorProvider;

  private final Provider<FeatureFlagsConfig> featureFlagsConfigProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Despite lacking the Provider suffix its siblings have, this is a javax.inject Provider, so
   * get() must be called on it to obtain the TimeProvider.
   */
  private final Provider<TimeProvider> timeProvider;

  private final Provider<LicenseScreenController> licenseScreenControllerProvider;

  private final Provider<PurchaseRepository> purchaseRepositoryProvider;

  private final Provider<DiscountInteractor> discountInteractorProvider;

  /**
   * Like timeProvider, this is a Provider wrapping the config provider, not the config provider
   * itself.
   */
  private final Provider<RemoteConfigDataProvider> remoteConfigDataProvider;

  /**
   * This and the next field share a type; the field name alone separates the IO scheduler from the
   * UI one within this class.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  /**
   * Stores the Providers without calling them, so no dependency is created until get(). Argument
   * order must match what create and its callers pass, because the two Scheduler parameters would
   * swap without a compile error.
   */
  public InAppLicenseViewModel_Factory(
      Provider<CallBlockAvailabilityInteractor> callBlockAvailabilityInteractorProvider,
      Provider<FeatureFlagsConfig> featureFlagsConfigProvider,
      Provider<Analytics> analyticsProvider,
      Provider<TimeProvider> timeProvider,
      Provider<LicenseScreenController> licenseScreenControllerProvider,
      Provider<PurchaseRepository> purchaseRepositoryProvider,
      Provider<DiscountInteractor> discountInteractorProvider,
      Provider<RemoteConfigDataProvider> remoteConfigDataProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.callBlockAvailabilityInteractorProvider = callBlockAvailabilityInteractorProvider;
    this.featureFlagsConfigProvider = featureFlagsConfigProvider;
    this.analyticsProvider = analyticsProvider;
    this.timeProvider = timeProvider;
    this.licenseScreenControllerProvider = licenseScreenControllerProvider;
    this.purchaseRepositoryProvider = purchaseRepositoryProvider;
    this.discountInteractorProvider = discountInteractorProvider;
    this.remoteConfigDataProvider = remoteConfigDataProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  /**
   * Resolves every Provider again on each call and returns a new view model each time. Whether the
   * dependencies themselves are shared depends on how each Provider is scoped.
   */
  @Override
  public InAppLicenseViewModel get() {
    return createViewModel(
        callBlockAvailabilityInteractorProvider.get(),
        featureFlagsConfigProvider.get(),
        analyticsProvider.get(),
        timeProvider.get(),
        licenseScreenControllerProvider.get(),
        purchaseRepositoryProvider.get(),
        discountInteractorProvider.get(),
        remoteConfigDataProvider.get(),
        ioSchedulerProvider.get(),
        uiSchedulerProvider.get());
  }

  /**
   * Does nothing beyond the constructor call, so a null Provider goes unnoticed until get() calls
   * it.
   */
  public static InAppLicenseViewModel_Factory create(
      Provider<CallBlockAvailabilityInteractor> callBlockAvailabilityInteractorProvider,
      Provider<FeatureFlagsConfig> featureFlagsConfigProvider,
      Provider<Analytics> analyticsProvider,
      Provider<TimeProvider> timeProvider,
      Provider<LicenseScreenController> licenseScreenControllerProvider,
      Provider<PurchaseRepository> purchaseRepositoryProvider,
      Provider<DiscountInteractor> discountInteractorProvider,
      Provider<RemoteConfigDataProvider> remoteConfigDataProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new InAppLicenseViewModel_Factory(
        callBlockAvailabilityInteractorProvider,
        featureFlagsConfigProvider,
        analyticsProvider,
        timeProvider,
        licenseScreenControllerProvider,
        purchaseRepositoryProvider,
        discountInteractorProvider,
        remoteConfigDataProvider,
        ioSchedulerProvider,
        uiSchedulerProvider);
  }

  /**
   * Builds the view model directly from instances, skipping Providers, with the same ten
   * dependencies in the same order as get().
   */
  public static InAppLicenseViewModel createViewModel(
      CallBlockAvailabilityInteractor callBlockAvailabilityInteractor,
      FeatureFlagsConfig featureFlagsConfig,
      Analytics analytics,
      TimeProvider timeProvider,
      LicenseScreenController licenseScreenController,
      PurchaseRepository purchaseRepository,
      DiscountInteractor discountInteractor,
      RemoteConfigDataProvider remoteConfigDataProvider,
      Scheduler ioScheduler,
      Scheduler uiScheduler) {
    // Passes uiScheduler before ioScheduler, the reverse of this method's parameter order, so the
    // constructor's ninth argument is the UI scheduler and its tenth the IO one. Since both are
    // Scheduler, changing either order compiles silently.
    return new InAppLicenseViewModel(
        callBlockAvailabilityInteractor,
        featureFlagsConfig,
        analytics,
        timeProvider,
        licenseScreenController,
        purchaseRepository,
        discountInteractor,
        remoteConfigDataProvider,
        uiScheduler,
        ioScheduler);
  }
}
