/*
 * Fills the eight dependency fields of a KashellService after the object already exists, so a
 * service built elsewhere can still receive its collaborators by field assignment. The constructor
 * only stores one Provider per dependency. injectMembers asks each provider for a value in a fixed
 * order and hands each value to a static setter that writes straight into the matching field of
 * the service.
 */
package com.dorrarex.whocalls.core.kashell.service;

import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.dorrarex.whocalls.feature.eula.EulaManager;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;
import com.dorrarex.whocalls.feature.offlinedb.domain.OfflineDbRepository;
import com.dorrarex.whocalls.sdk.SdkInitializer;
import com.dorrarex.whocalls.sdk.SdkWrapper;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class KashellService_MembersInjector implements MembersInjector<KashellService> {
  /**
   * Providers are kept instead of values so that each injectMembers call obtains its values at
   * injection time; whether they are new or shared objects depends on how each Provider is bound.
   */
  private Provider<EulaManager> eulaManagerProvider;

  private Provider<LicenseManager> licenseManagerProvider;

  private Provider<Config> configProvider;

  private Provider<SdkWrapper> sdkWrapperProvider;

  private Provider<SettingsStorage> settingsStorageProvider;

  private Provider<SdkInitializer> sdkInitializerProvider;

  private Provider<OfflineDbRepository> offlineDbRepositoryProvider;

  private Provider<Scheduler> executionSchedulerProvider;

  /**
   * Only stores the providers and resolves nothing, so a provider that cannot build its value
   * fails at injection, not here.
   */
  public KashellService_MembersInjector(
      Provider<EulaManager> eulaManagerProvider,
      Provider<LicenseManager> licenseManagerProvider,
      Provider<Config> configProvider,
      Provider<SdkWrapper> sdkWrapperProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<SdkInitializer> sdkInitializerProvider,
      Provider<OfflineDbRepository> offlineDbRepositoryProvider,
      Provider<Scheduler> executionSchedulerProvider) {
    this.eulaManagerProvider = eulaManagerProvider;
    this.licenseManagerProvider = licenseManagerProvider;
    this.configProvider = configProvider;
    this.sdkWrapperProvider = sdkWrapperProvider;
    this.settingsStorageProvider = settingsStorageProvider;
    this.sdkInitializerProvider = sdkInitializerProvider;
    this.offlineDbRepositoryProvider = offlineDbRepositoryProvider;
    this.executionSchedulerProvider = executionSchedulerProvider;
  }

  /**
   * Calls each provider once per instance, in field declaration order. If one get throws, the
   * fields set before it stay assigned and the later ones stay untouched. A null instance fails at
   * the first field write.
   */
  @Override
  public void injectMembers(KashellService instance) {
    injectEulaManager(instance, eulaManagerProvider.get());
    injectLicenseManager(instance, licenseManagerProvider.get());
    injectConfig(instance, configProvider.get());
    injectSdkWrapper(instance, sdkWrapperProvider.get());
    injectSettingsStorage(instance, settingsStorageProvider.get());
    injectSdkInitializer(instance, sdkInitializerProvider.get());
    injectOfflineDbRepository(instance, offlineDbRepositoryProvider.get());
    injectExecutionScheduler(instance, executionSchedulerProvider.get());
  }

  /**
   * The static setters write the service's package-visible fields directly and do no null check,
   * so code or tests can set one dependency without going through the providers.
   */
  public static void injectEulaManager(KashellService instance, EulaManager eulaManager) {
    instance.eulaManager = eulaManager;
  }

  public static void injectLicenseManager(KashellService instance, LicenseManager licenseManager) {
    instance.licenseManager = licenseManager;
  }

  public static void injectConfig(KashellService instance, Config config) {
    instance.config = config;
  }

  public static void injectSdkWrapper(KashellService instance, SdkWrapper sdkWrapper) {
    instance.sdkWrapper = sdkWrapper;
  }

  public static void injectSettingsStorage(KashellService instance,
      SettingsStorage settingsStorage) {
    instance.settingsStorage = settingsStorage;
  }

  public static void injectSdkInitializer(KashellService instance, SdkInitializer sdkInitializer) {
    instance.sdkInitializer = sdkInitializer;
  }

  public static void injectOfflineDbRepository(KashellService instance,
      OfflineDbRepository offlineDbRepository) {
    instance.offlineDbRepository = offlineDbRepository;
  }

  public static void injectExecutionScheduler(KashellService instance, Scheduler executionScheduler)
  {
    instance.executionScheduler = executionScheduler;
  }
}
