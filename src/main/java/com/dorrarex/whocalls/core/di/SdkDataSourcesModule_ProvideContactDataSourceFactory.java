/*
 * Dagger factory for the contact-info PhoneInfoProvider. It holds the module and providers for
 * Context, SdkWrapper and one scheduler. Each get() resolves them and calls
 * createContactDataSource, which builds a new ContactInfoDataSource with the fixed 200L argument.
 * A null return is rejected with a NullPointerException.
 */
package com.dorrarex.whocalls.core.di;

import android.content.Context;

import com.dorrarex.whocalls.sdk.PhoneInfoProvider;
import com.dorrarex.whocalls.sdk.SdkWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SdkDataSourcesModule_ProvideContactDataSourceFactory implements Factory<PhoneInfoProvider> {
  private final SdkDataSourcesModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SdkWrapper> wrapperProvider;

  /**
   * Its scheduler becomes the module's ioExecutorScheduler argument. No UI scheduler is passed to
   * this source.
   */
  private final Provider<Scheduler> schedulerProvider;

  public SdkDataSourcesModule_ProvideContactDataSourceFactory(SdkDataSourcesModule module,
      Provider<Context> contextProvider, Provider<SdkWrapper> wrapperProvider,
      Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.wrapperProvider = wrapperProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static PhoneInfoProvider provideContactDataSource(SdkDataSourcesModule instance,
      Context context, SdkWrapper sdkWrapperImpl, Scheduler ioExecutorScheduler) {
    PhoneInfoProvider provided = instance.createContactDataSource(context, sdkWrapperImpl, ioExecutorScheduler);
    // Preconditions.checkNotNull throws with this message if the module ever returns null, so
    // injection fails fast instead of passing null on.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SdkDataSourcesModule_ProvideContactDataSourceFactory create(
      SdkDataSourcesModule module, Provider<Context> contextProvider,
      Provider<SdkWrapper> wrapperProvider, Provider<Scheduler> schedulerProvider) {
    return new SdkDataSourcesModule_ProvideContactDataSourceFactory(module, contextProvider, wrapperProvider, schedulerProvider);
  }

  @Override
  public PhoneInfoProvider get() {
    // All three providers are queried on each call, so a new data source is built every time.
    return provideContactDataSource(module, contextProvider.get(), wrapperProvider.get(), schedulerProvider.get());
  }
}
