/*
 * Dagger factory that builds a CallLogDataSource from an SdkWrapper, a RuntimePermissionsObserver
 * and a Scheduler. get resolves the three providers on each call and passes them to newInstance,
 * while create only wraps the providers.
 */
package com.dorrarex.whocalls.feature.calllog;

import com.dorrarex.whocalls.core.permissions.RuntimePermissionsObserver;
import com.dorrarex.whocalls.sdk.SdkWrapper;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Declared as a factory of CallLogDataSource, and both get and newInstance build that type.
 */
public final class SdkCallLogRepository_Factory implements Factory<CallLogDataSource> {
  private final Provider<SdkWrapper> sdkWrapperProvider;

  private final Provider<RuntimePermissionsObserver> observerProvider;

  private final Provider<Scheduler> schedulerProvider;

  public SdkCallLogRepository_Factory(Provider<SdkWrapper> sdkWrapperProvider,
      Provider<RuntimePermissionsObserver> observerProvider,
      Provider<Scheduler> schedulerProvider) {
    this.sdkWrapperProvider = sdkWrapperProvider;
    this.observerProvider = observerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public CallLogDataSource get() {
    return newInstance(sdkWrapperProvider.get(), observerProvider.get(), schedulerProvider.get());
  }

  public static SdkCallLogRepository_Factory create(Provider<SdkWrapper> sdkWrapperProvider,
      Provider<RuntimePermissionsObserver> observerProvider,
      Provider<Scheduler> schedulerProvider) {
    return new SdkCallLogRepository_Factory(sdkWrapperProvider, observerProvider, schedulerProvider);
  }

  /**
   * Takes ready instances in the order get resolves them: wrapper, observer, scheduler.
   */
  public static CallLogDataSource newInstance(SdkWrapper sdkWrapper,
      RuntimePermissionsObserver observer, Scheduler scheduler) {
    return new CallLogDataSource(sdkWrapper, observer, scheduler);
  }
}
