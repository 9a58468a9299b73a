/*
 * Builds a CloudMessagingConfigurator by drawing a Context, EulaManager, MobileServicesInteractor
 * and CoroutineDispatcher from four providers and passing them to
 * AppModule.createCloudMessagingConfigurator. The constructor and create only store the providers,
 * so nothing is fetched until get() runs. The static provideCloudMessagingConfigurator does the
 * same work for callers that already hold the four values. Both paths throw NullPointerException
 * if the module returns null.
 */
package com.dorrarex.whocalls.core.di;

import android.content.Context;

import com.dorrarex.whocalls.core.mobileservices.CloudMessagingConfigurator;
import com.dorrarex.whocalls.feature.eula.EulaManager;
import com.dorrarex.whocalls.feature.huawei.domain.MobileServicesInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AppModule_ProvideCloudMessagingConfiguratorFactory implements Factory<CloudMessagingConfigurator> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<EulaManager> eulaManagerProvider;

  private final Provider<MobileServicesInteractor> mobileServicesInteractorProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public AppModule_ProvideCloudMessagingConfiguratorFactory(AppModule module,
      Provider<Context> contextProvider, Provider<EulaManager> eulaManagerProvider,
      Provider<MobileServicesInteractor> mobileServicesInteractorProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.eulaManagerProvider = eulaManagerProvider;
    this.mobileServicesInteractorProvider = mobileServicesInteractorProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  /**
   * Argument order must match createCloudMessagingConfigurator: context, eulaManager, mobile
   * services interactor, then dispatcher.
   */
  public static CloudMessagingConfigurator provideCloudMessagingConfigurator(AppModule instance,
      Context context, EulaManager eulaManager, MobileServicesInteractor mobileServicesInteractor,
      CoroutineDispatcher coroutineDispatcher) {
    return Preconditions.checkNotNull(
        instance.createCloudMessagingConfigurator(context, eulaManager, mobileServicesInteractor, coroutineDispatcher), 
        "Cannot return null from a non-@Nullable @Provides method");
    }

  public static AppModule_ProvideCloudMessagingConfiguratorFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<EulaManager> eulaManagerProvider,
      Provider<MobileServicesInteractor> mobileServicesInteractorProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new AppModule_ProvideCloudMessagingConfiguratorFactory(module, contextProvider, eulaManagerProvider, mobileServicesInteractorProvider, coroutineDispatcherProvider);
  }

  @Override
  public CloudMessagingConfigurator get() {
    // Each provider's get() runs on every call, in argument order. A provider that makes new
    // objects therefore gives each configurator a fresh set.
    return provideCloudMessagingConfigurator(module, contextProvider.get(), eulaManagerProvider.get(), mobileServicesInteractorProvider.get(), coroutineDispatcherProvider.get());
  }
}
