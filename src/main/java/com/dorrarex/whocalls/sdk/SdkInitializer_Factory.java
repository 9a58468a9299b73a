/*
 * Dagger factory for SdkInitializer, which is built from fifteen dependencies covering context,
 * EULA, analytics, permissions, spam conversion, settings, migration, service start-up, call state
 * and anti-phishing. The constructor only stores providers. get() resolves ten of them on the spot
 * and wraps the other five (SpammerConverter, CategoryV2Converter, CallBlockerSettings,
 * MigrationInteractor and ServicesStarter) in Dagger Lazy handles, so those objects are created
 * only when SdkInitializer first asks for them. create and newInstance mirror the two
 * constructors, and every argument list keeps the same order.
 */
package com.dorrarex.whocalls.sdk;

import android.content.Context;

import com.dorrarex.whocalls.SdkComponent;
import com.dorrarex.whocalls.CallStateListener;
import com.dorrarex.whocalls.antiphishing.AntiPhishingListener;
import com.dorrarex.whocalls.core.migration.domain.MigrationInteractor;
import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;
import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.eula.EulaManager;
import com.dorrarex.whocalls.sdk.legacyspamconverting.SpammerConverter;
import com.dorrarex.whocalls.sdk.legacyspamconverting.categories.CategoryV2Converter;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import unnamed.CallBlockerSettings;

public final class SdkInitializer_Factory implements Factory<SdkInitializer> {
  private final Provider<Context> contextProvider;

  private final Provider<EulaManager> eulaManagerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<PermissionsRepository> permissionsRepositoryProvider;

  /**
   * This is one of the five providers that get() never calls directly; it is reached only through
   * the Lazy handed to SdkInitializer.
   */
  private final Provider<SpammerConverter> legacySpamConverterProvider;

  private final Provider<CategoryV2Converter> spamCategoryProvider;

  private final Provider<WhoCallsServiceCallback> featureModuleProvider;

  private final Provider<SdkComponent> sdkComponentProvider;

  private final Provider<Platform> platformProvider;

  private final Provider<SettingsStorage> settingsStorageProvider;

  /**
   * Supplies CallBlockerSettings. Like migrationUseCaseProvider and configStoreProvider below, it
   * is passed on as a Lazy rather than resolved in get().
   */
  private final Provider<CallBlockerSettings> auxiliaryProvider;

  private final Provider<MigrationInteractor> migrationUseCaseProvider;

  private final Provider<ServicesStarter> configStoreProvider;

  /**
   * Supplies the CallStateListener, which get() resolves eagerly together with the anti-phishing
   * listener below.
   */
  private final Provider<CallStateListener> serviceProvider;

  private final Provider<AntiPhishingListener> antiPhishingSettingsProvider;

  /**
   * Stores the providers only; no dependency is requested until get() runs.
   */
  public SdkInitializer_Factory(
      Provider<Context> contextProvider,
      Provider<EulaManager> eulaManagerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<PermissionsRepository> permissionsRepositoryProvider,
      Provider<SpammerConverter> legacySpamConverterProvider,
      Provider<CategoryV2Converter> spamCategoryProvider,
      Provider<WhoCallsServiceCallback> featureModuleProvider,
      Provider<SdkComponent> sdkComponentProvider,
      Provider<Platform> platformProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<CallBlockerSettings> auxiliaryProvider,
      Provider<MigrationInteractor> migrationUseCaseProvider,
      Provider<ServicesStarter> configStoreProvider,
      Provider<CallStateListener> serviceProvider,
      Provider<AntiPhishingListener> antiPhishingSettingsProvider) {
    this.contextProvider = contextProvider;
    this.eulaManagerProvider = eulaManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.permissionsRepositoryProvider = permissionsRepositoryProvider;
    this.legacySpamConverterProvider = legacySpamConverterProvider;
    this.spamCategoryProvider = spamCategoryProvider;
    this.featureModuleProvider = featureModuleProvider;
    this.sdkComponentProvider = sdkComponentProvider;
    this.platformProvider = platformProvider;
    this.settingsStorageProvider = settingsStorageProvider;
    this.auxiliaryProvider = auxiliaryProvider;
    this.migrationUseCaseProvider = migrationUseCaseProvider;
    this.configStoreProvider = configStoreProvider;
    this.serviceProvider = serviceProvider;
    this.antiPhishingSettingsProvider = antiPhishingSettingsProvider;
  }

  @Override
  public SdkInitializer get() {
    // Each get() wraps the five deferred providers in new DoubleCheck instances, so a cached value
    // is shared within one SdkInitializer but not between initializers made by separate get()
    // calls. A DoubleCheck Lazy calls its provider at most once, on the first Lazy.get(), and
    // returns that result afterwards. The other ten providers are called here, immediately, in
    // argument order.
    return newInstance(contextProvider.get(), eulaManagerProvider.get(), analyticsProvider.get(), permissionsRepositoryProvider.get(), DoubleCheck.lazy(legacySpamConverterProvider), DoubleCheck.lazy(spamCategoryProvider), featureModuleProvider.get(), sdkComponentProvider.get(), platformProvider.get(), settingsStorageProvider.get(), DoubleCheck.lazy(auxiliaryProvider), DoubleCheck.lazy(migrationUseCaseProvider), DoubleCheck.lazy(configStoreProvider), serviceProvider.get(), antiPhishingSettingsProvider.get());
  }

  /**
   * Builds a new factory around the given providers; the parameters follow the same fifteen-slot
   * order as the constructor.
   */
  public static SdkInitializer_Factory create(Provider<Context> contextProvider,
      Provider<EulaManager> eulaManagerProvider, Provider<Analytics> analyticsProvider,
      Provider<PermissionsRepository> permissionsRepositoryProvider,
      Provider<SpammerConverter> legacySpamConverterProvider,
      Provider<CategoryV2Converter> spamCategoryProvider,
      Provider<WhoCallsServiceCallback> featureModuleProvider,
      Provider<SdkComponent> sdkComponentProvider, Provider<Platform> platformProvider,
      Provider<SettingsStorage> settingsStorageProvider, Provider<CallBlockerSettings> auxiliaryProvider,
      Provider<MigrationInteractor> migrationUseCaseProvider,
      Provider<ServicesStarter> configStoreProvider, Provider<CallStateListener> serviceProvider,
      Provider<AntiPhishingListener> antiPhishingSettingsProvider) {
    return new SdkInitializer_Factory(contextProvider, eulaManagerProvider, analyticsProvider, permissionsRepositoryProvider, legacySpamConverterProvider, spamCategoryProvider, featureModuleProvider, sdkComponentProvider, platformProvider, settingsStorageProvider, auxiliaryProvider, migrationUseCaseProvider, configStoreProvider, serviceProvider, antiPhishingSettingsProvider);
  }

  /**
   * Creates an SdkInitializer from already resolved values and takes Lazy handles for the five
   * deferred dependencies. Callers outside Dagger can pass any Lazy implementation, such as one
   * that returns a fixed object.
   */
  public static SdkInitializer newInstance(Context context, EulaManager eulaManager,
      Analytics analytics, PermissionsRepository permissionsRepository,
      Lazy<SpammerConverter> legacySpamConverterLazy,
      Lazy<CategoryV2Converter> spamCategoryLazy, WhoCallsServiceCallback featureModule,
      SdkComponent sdkComponent, Platform platform, SettingsStorage settingsStorage,
      Lazy<CallBlockerSettings> auxiliaryLazy, Lazy<MigrationInteractor> migrationUseCaseLazy,
      Lazy<ServicesStarter> configStoreLazy, CallStateListener service,
      AntiPhishingListener antiPhishingSettings) {
    // Arguments are forwarded by position, and SdkInitializer receives the Lazy wrappers
    // themselves, not the objects behind them.
    return new SdkInitializer(context, eulaManager, analytics, permissionsRepository, legacySpamConverterLazy, spamCategoryLazy, featureModule, sdkComponent, platform, settingsStorage, auxiliaryLazy, migrationUseCaseLazy, configStoreLazy, service, antiPhishingSettings);
  }
}
