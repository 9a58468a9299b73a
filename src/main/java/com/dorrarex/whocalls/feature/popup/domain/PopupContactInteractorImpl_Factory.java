/*
 * Supplies PopupCloudInfoInteractor instances for dependency injection. get() resolves the
 * analytics, the offline database repository and the scheduler from their providers right away.
 * The CloudInfoSource is passed as a Lazy instead, so that source is obtained only when the
 * interactor first asks for it. create() builds the factory from the four providers in a fixed
 * order. newInstance() takes the same dependencies already resolved, with the source still wrapped
 * in Lazy.
 */
package com.dorrarex.whocalls.feature.popup.domain;

import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.offlinedb.domain.OfflineDbRepository;
import com.dorrarex.whocalls.feature.popup.data.CloudInfoSource;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class PopupContactInteractorImpl_Factory implements Factory<PopupCloudInfoInteractor> {
  /**
   * Yields the CloudInfoSource. Unlike the other three providers, get() does not call it but wraps
   * it, so resolution waits until the interactor first uses the source.
   */
  private final Provider<CloudInfoSource> contactDataProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<OfflineDbRepository> offlineDbRepositoryProvider;

  private final Provider<Scheduler> schedulerProvider;

  public PopupContactInteractorImpl_Factory(
      Provider<CloudInfoSource> contactDataProvider,
      Provider<Analytics> analyticsProvider,
      Provider<OfflineDbRepository> offlineDbRepositoryProvider,
      Provider<Scheduler> schedulerProvider) {
    this.contactDataProvider = contactDataProvider;
    this.analyticsProvider = analyticsProvider;
    this.offlineDbRepositoryProvider = offlineDbRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static PopupCloudInfoInteractor newInstance(
      Lazy<CloudInfoSource> contactData,
      Analytics analytics,
      OfflineDbRepository offlineDbRepository,
      Scheduler computationScheduler) {
    return new PopupCloudInfoInteractor(
        contactData, analytics, offlineDbRepository, computationScheduler);
  }

  public static PopupContactInteractorImpl_Factory create(
      Provider<CloudInfoSource> contactDataProvider,
      Provider<Analytics> analyticsProvider,
      Provider<OfflineDbRepository> offlineDbRepositoryProvider,
      Provider<Scheduler> schedulerProvider) {
    return new PopupContactInteractorImpl_Factory(
        contactDataProvider, analyticsProvider, offlineDbRepositoryProvider, schedulerProvider);
  }

  /**
   * The argument order must match newInstance: source, analytics, repository, scheduler. The
   * scheduler fills the interactor's computationScheduler parameter.
   */
  @Override
  public PopupCloudInfoInteractor get() {
    return newInstance(
        DoubleCheck.lazy(contactDataProvider),
        analyticsProvider.get(),
        offlineDbRepositoryProvider.get(),
        schedulerProvider.get());
  }
}
