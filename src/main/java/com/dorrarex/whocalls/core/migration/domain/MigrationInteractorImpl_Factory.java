/*
 * Dagger factory for MigrationInteractorImpl. The constructor and create keep six providers. get
 * resolves all six on every call and passes the values to newInstance, which calls the
 * constructor, so each get yields a new interactor. newInstance also serves callers that already
 * hold the dependency values.
 */
package com.dorrarex.whocalls.core.migration.domain;

import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.dorrarex.whocalls.feature.callscreening.domain.CallScreeningInteractor;
import com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.domain.IncomingCallsInteractor;
import com.dorrarex.whocalls.sdk.SdkWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import unnamed.RetryState;

public final class MigrationInteractorImpl_Factory implements Factory<MigrationInteractorImpl> {
  /**
   * Each field is a Provider, so the lookups happen when get is called, not when the factory is
   * constructed.
   */
  private final Provider<RetryState> migrationStorageProvider;

  private final Provider<SdkWrapper> sdkWrapperProvider;

  private final Provider<SettingsStorage> settingsStorageProvider;

  private final Provider<Config> configProvider;

  private final Provider<CallScreeningInteractor> callScreeningInteractorProvider;

  /**
   * Despite its name, this provider supplies the IncomingCallsInteractor that becomes the
   * interactor's incomingCallsInteractor field.
   */
  private final Provider<IncomingCallsInteractor> incomingCallsSettingsProvider;

  public MigrationInteractorImpl_Factory(Provider<RetryState> migrationStorageProvider,
      Provider<SdkWrapper> sdkWrapperProvider, Provider<SettingsStorage> settingsStorageProvider,
      Provider<Config> configProvider,
      Provider<CallScreeningInteractor> callScreeningInteractorProvider,
      Provider<IncomingCallsInteractor> incomingCallsSettingsProvider) {
    this.migrationStorageProvider = migrationStorageProvider;
    this.sdkWrapperProvider = sdkWrapperProvider;
    this.settingsStorageProvider = settingsStorageProvider;
    this.configProvider = configProvider;
    this.callScreeningInteractorProvider = callScreeningInteractorProvider;
    this.incomingCallsSettingsProvider = incomingCallsSettingsProvider;
  }

  /**
   * Providers are resolved in constructor argument order; if one throws, no interactor is built
   * and the later providers are not called.
   */
  @Override
  public MigrationInteractorImpl get() {
    return newInstance(migrationStorageProvider.get(), sdkWrapperProvider.get(), settingsStorageProvider.get(), configProvider.get(), callScreeningInteractorProvider.get(), incomingCallsSettingsProvider.get());
  }

  public static MigrationInteractorImpl_Factory create(
      Provider<RetryState> migrationStorageProvider, Provider<SdkWrapper> sdkWrapperProvider,
      Provider<SettingsStorage> settingsStorageProvider, Provider<Config> configProvider,
      Provider<CallScreeningInteractor> callScreeningInteractorProvider,
      Provider<IncomingCallsInteractor> incomingCallsSettingsProvider) {
    return new MigrationInteractorImpl_Factory(migrationStorageProvider, sdkWrapperProvider, settingsStorageProvider, configProvider, callScreeningInteractorProvider, incomingCallsSettingsProvider);
  }

  /**
   * Each of the six parameters has a distinct type, so a swapped argument fails to compile; no
   * null checks are done before the constructor runs.
   */
  public static MigrationInteractorImpl newInstance(RetryState migrationStorage,
      SdkWrapper sdkWrapper, SettingsStorage settingsStorage, Config config,
      CallScreeningInteractor callScreeningInteractor,
      IncomingCallsInteractor incomingCallsSettings) {
    return new MigrationInteractorImpl(migrationStorage, sdkWrapper, settingsStorage, config, callScreeningInteractor, incomingCallsSettings);
  }
}
