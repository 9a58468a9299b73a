/*
 * Dagger factory that resolves an SdkWrapper and two schedulers, then asks SdkDataSourcesModule
 * for the call-history CallLogQuery. The module and providers are fixed at construction. Each
 * get() pulls fresh values from every provider and yields a new data source, and a null result is
 * rejected.
 */
package com.dorrarex.whocalls.core.di;

import com.dorrarex.whocalls.sdk.CallLogQuery;
import com.dorrarex.whocalls.sdk.SdkWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SdkDataSourcesModule_ProvideCallHistoryDataSourceFactory implements Factory<CallLogQuery> {
  private final SdkDataSourcesModule module;

  private final Provider<SdkWrapper> wrapperProvider;

  /**
   * Feeds the module's ioExecutorScheduler parameter, the first of the two schedulers.
   */
  private final Provider<Scheduler> schedulerProvider;

  /**
   * Feeds the module's schedulerUi parameter. Both scheduler providers have the same type, so
   * swapping them still compiles but runs work on the wrong threads.
   */
  private final Provider<Scheduler> secondSchedulerProvider;

  public SdkDataSourcesModule_ProvideCallHistoryDataSourceFactory(SdkDataSourcesModule module,
      Provider<SdkWrapper> wrapperProvider, Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> secondSchedulerProvider) {
    this.module = module;
    this.wrapperProvider = wrapperProvider;
    this.schedulerProvider = schedulerProvider;
    this.secondSchedulerProvider = secondSchedulerProvider;
  }

  public static CallLogQuery provideCallHistoryDataSource(SdkDataSourcesModule instance,
      SdkWrapper wrapper, Scheduler scheduler, Scheduler secondScheduler) {
    CallLogQuery provided = instance.createCallHistoryDataSource(wrapper, scheduler, secondScheduler);
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SdkDataSourcesModule_ProvideCallHistoryDataSourceFactory create(
      SdkDataSourcesModule module, Provider<SdkWrapper> wrapperProvider,
      Provider<Scheduler> schedulerProvider, Provider<Scheduler> secondSchedulerProvider) {
    return new SdkDataSourcesModule_ProvideCallHistoryDataSourceFactory(module, wrapperProvider, schedulerProvider, secondSchedulerProvider);
  }

  @Override
  public CallLogQuery get() {
    // Java evaluates these arguments left to right, so the providers are queried in field order on
    // every call.
    return provideCallHistoryDataSource(module, wrapperProvider.get(), schedulerProvider.get(), secondSchedulerProvider.get());
  }
}
