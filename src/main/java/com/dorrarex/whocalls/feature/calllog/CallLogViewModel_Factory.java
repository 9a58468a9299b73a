/*
 * Dagger factory for CallLogViewModel that holds one provider per constructor parameter. create
 * and the constructor only store providers. get resolves all ten on each call and passes them to
 * newInstance, which calls the constructor directly. Because the view model's constructor
 * subscribes to events and schedules call log loading, every get starts that work for a new
 * instance.
 */
package com.dorrarex.whocalls.feature.calllog;

import com.dorrarex.whocalls.core.permissions.api.PermissionChecker;
import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;
import com.dorrarex.whocalls.core.platform.receivers.EventSource;
import com.dorrarex.whocalls.feature.ads.aggressive.banner.domain.base.AggressiveAdsBannerSource;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.calllog.interactor.CallLogInteractor;
import com.dorrarex.whocalls.feature.permissions.PermissionListRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import kotlin.Unit;

import ru.terrakok.cicerone.Router;

public final class CallLogViewModel_Factory implements Factory<CallLogViewModel> {
  /**
   * Providers appear in the same order as the CallLogViewModel constructor parameters.
   */
  private final Provider<CallLogInteractor> callLogInteractorProvider;

  /**
   * Feeds the constructor's eventSource parameter despite the different name.
   */
  private final Provider<EventSource<Unit>> eventReceiverProvider;

  private final Provider<PermissionChecker> permissionCheckerProvider;

  private final Provider<PermissionListRepository> permissionListRepositoryProvider;

  private final Provider<PermissionsRepository> permissionsRepositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Both scheduler providers have the type Provider<Scheduler>, so swapping them still compiles
   * but moves the call log pipeline and LiveData delivery to the other scheduler.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Router> routerProvider;

  private final Provider<AggressiveAdsBannerSource> adsBannerRepositoryProvider;

  /**
   * Only stores the providers; nothing is resolved until get.
   */
  public CallLogViewModel_Factory(Provider<CallLogInteractor> callLogInteractorProvider,
      Provider<EventSource<Unit>> eventReceiverProvider,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<PermissionListRepository> permissionListRepositoryProvider,
      Provider<PermissionsRepository> permissionsRepositoryProvider,
      Provider<Analytics> analyticsProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Router> routerProvider,
      Provider<AggressiveAdsBannerSource> adsBannerRepositoryProvider) {
    this.callLogInteractorProvider = callLogInteractorProvider;
    this.eventReceiverProvider = eventReceiverProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.permissionListRepositoryProvider = permissionListRepositoryProvider;
    this.permissionsRepositoryProvider = permissionsRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.routerProvider = routerProvider;
    this.adsBannerRepositoryProvider = adsBannerRepositoryProvider;
  }

  /**
   * Builds from ready instances; argument order must match the constructor, which the compiler
   * cannot check for the two Scheduler parameters.
   */
  public static CallLogViewModel newInstance(CallLogInteractor callLogInteractor,
      EventSource<Unit> eventSource, PermissionChecker permissionChecker,
      PermissionListRepository permissionListRepository,
      PermissionsRepository permissionsRepository, Analytics analytics, Scheduler uiScheduler,
      Scheduler ioScheduler, Router router, AggressiveAdsBannerSource adsBannerRepository) {
    return new CallLogViewModel(callLogInteractor, eventSource, permissionChecker, permissionListRepository, permissionsRepository, analytics, uiScheduler, ioScheduler, router, adsBannerRepository);
  }

  /**
   * Static entry point with the same effect as the constructor.
   */
  public static CallLogViewModel_Factory create(
      Provider<CallLogInteractor> callLogInteractorProvider,
      Provider<EventSource<Unit>> eventReceiverProvider,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<PermissionListRepository> permissionListRepositoryProvider,
      Provider<PermissionsRepository> permissionsRepositoryProvider,
      Provider<Analytics> analyticsProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Router> routerProvider,
      Provider<AggressiveAdsBannerSource> adsBannerRepositoryProvider) {
    return new CallLogViewModel_Factory(callLogInteractorProvider, eventReceiverProvider, permissionCheckerProvider, permissionListRepositoryProvider, permissionsRepositoryProvider, analyticsProvider, uiSchedulerProvider, ioSchedulerProvider, routerProvider, adsBannerRepositoryProvider);
  }

  @Override
  public CallLogViewModel get() {
    // Resolves every provider on each call, so scoping decides whether instances are shared
    // between view models.
    return newInstance(callLogInteractorProvider.get(), eventReceiverProvider.get(), permissionCheckerProvider.get(), permissionListRepositoryProvider.get(), permissionsRepositoryProvider.get(), analyticsProvider.get(), uiSchedulerProvider.get(), ioSchedulerProvider.get(), routerProvider.get(), adsBannerRepositoryProvider.get());
  }
}
