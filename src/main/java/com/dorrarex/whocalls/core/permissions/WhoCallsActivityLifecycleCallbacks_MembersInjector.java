/*
 * Fills the ten @Inject fields of a WhoCallsActivityLifecycleCallbacks from Dagger Providers. The
 * providers are captured once through create or the constructor; each injectMembers call then asks
 * every provider for one value and assigns it through a matching static setter. The static setters
 * write the target's package-private fields directly, so those fields must keep non-private access
 * and this class must stay in the same package as the target.
 */
package com.dorrarex.whocalls.core.permissions;

import com.dorrarex.whocalls.core.mobileservices.CloudMessagingConfigurator;
import com.dorrarex.whocalls.core.navigation.UiLeavedNotifier;
import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;
import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.sdk.SdkInitializer;
import com.dorrarex.whocalls.sdk.SdkWrapper;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class WhoCallsActivityLifecycleCallbacks_MembersInjector
    implements MembersInjector<WhoCallsActivityLifecycleCallbacks> {
  /**
   * Provider references are kept rather than values, so the provider decides whether repeated
   * injections share an instance or get new ones.
   */
  private Provider<SettingsStorage> settingsStorageProvider;

  private Provider<SdkWrapper> sdkWrapperProvider;

  private Provider<RuntimePermissionsObserver> runtimePermissionsObserverProvider;

  private Provider<PermissionsRepository> permissionsRepositoryProvider;

  private Provider<AdditionalPermissionsRequestor> additionalPermissionsRequestorProvider;

  private Provider<SdkInitializer> sdkInitializerProvider;

  private Provider<Analytics> analyticsProvider;

  private Provider<UiLeavedNotifier> uiLeavedNotifierProvider;

  private Provider<CloudMessagingConfigurator> cloudMessagingConfiguratorProvider;

  private Provider<Scheduler> ioProvider;

  /**
   * All ten provider types differ, so passing arguments in the wrong order fails to compile rather
   * than wiring a dependency into the wrong field.
   */
  public WhoCallsActivityLifecycleCallbacks_MembersInjector(
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<SdkWrapper> sdkWrapperProvider,
      Provider<RuntimePermissionsObserver> runtimePermissionsObserverProvider,
      Provider<PermissionsRepository> permissionsRepositoryProvider,
      Provider<AdditionalPermissionsRequestor> additionalPermissionsRequestorProvider,
      Provider<SdkInitializer> sdkInitializerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<UiLeavedNotifier> uiLeavedNotifierProvider,
      Provider<CloudMessagingConfigurator> cloudMessagingConfiguratorProvider,
      Provider<Scheduler> ioProvider) {
    this.settingsStorageProvider = settingsStorageProvider;
    this.sdkWrapperProvider = sdkWrapperProvider;
    this.runtimePermissionsObserverProvider = runtimePermissionsObserverProvider;
    this.permissionsRepositoryProvider = permissionsRepositoryProvider;
    this.additionalPermissionsRequestorProvider = additionalPermissionsRequestorProvider;
    this.sdkInitializerProvider = sdkInitializerProvider;
    this.analyticsProvider = analyticsProvider;
    this.uiLeavedNotifierProvider = uiLeavedNotifierProvider;
    this.cloudMessagingConfiguratorProvider = cloudMessagingConfiguratorProvider;
    this.ioProvider = ioProvider;
  }

  /**
   * Returns the injector through the MembersInjector interface; it only forwards to the
   * constructor and calls no provider, so dependencies are resolved later, at injectMembers time.
   */
  public static MembersInjector<WhoCallsActivityLifecycleCallbacks> create(
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<SdkWrapper> sdkWrapperProvider,
      Provider<RuntimePermissionsObserver> runtimePermissionsObserverProvider,
      Provider<PermissionsRepository> permissionsRepositoryProvider,
      Provider<AdditionalPermissionsRequestor> additionalPermissionsRequestorProvider,
      Provider<SdkInitializer> sdkInitializerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<UiLeavedNotifier> uiLeavedNotifierProvider,
      Provider<CloudMessagingConfigurator> cloudMessagingConfiguratorProvider,
      Provider<Scheduler> ioProvider) {
    return new WhoCallsActivityLifecycleCallbacks_MembersInjector(
        settingsStorageProvider,
        sdkWrapperProvider,
        runtimePermissionsObserverProvider,
        permissionsRepositoryProvider,
        additionalPermissionsRequestorProvider,
        sdkInitializerProvider,
        analyticsProvider,
        uiLeavedNotifierProvider,
        cloudMessagingConfiguratorProvider,
        ioProvider);
  }

  /**
   * Resolves and assigns dependencies in a fixed order, settings storage first and the IO
   * scheduler last; if a provider throws, fields earlier in the order are already set and later
   * ones keep their previous values.
   */
  @Override
  public void injectMembers(WhoCallsActivityLifecycleCallbacks instance) {
    injectMSettingsStorage(instance, settingsStorageProvider.get());
    injectMSdkWrapper(instance, sdkWrapperProvider.get());
    injectMObserver(instance, runtimePermissionsObserverProvider.get());
    injectMRepo(instance, permissionsRepositoryProvider.get());
    injectMAdditionalPermissionsRequestor(instance, additionalPermissionsRequestorProvider.get());
    injectMSdkInitializer(instance, sdkInitializerProvider.get());
    injectMAnalytics(instance, analyticsProvider.get());
    injectMUiLeavedNotifier(instance, uiLeavedNotifierProvider.get());
    injectMCloudMessagingConfigurator(instance, cloudMessagingConfiguratorProvider.get());
    injectMIo(instance, ioProvider.get());
  }

  /**
   * Each static setter writes exactly one field, can be called on its own, and does no null check,
   * so a null argument is stored as given.
   */
  public static void injectMSettingsStorage(
      WhoCallsActivityLifecycleCallbacks instance, SettingsStorage mSettingsStorage) {
    instance.settingsStorage = mSettingsStorage;
  }

  public static void injectMSdkWrapper(
      WhoCallsActivityLifecycleCallbacks instance, SdkWrapper mSdkWrapper) {
    instance.sdkWrapper = mSdkWrapper;
  }

  /**
   * injectMObserver sets runtimePermissionsObserver, the subject to which
   * handleActivityPermissions publishes changed group codes.
   */
  public static void injectMObserver(
      WhoCallsActivityLifecycleCallbacks instance, RuntimePermissionsObserver mObserver) {
    instance.runtimePermissionsObserver = mObserver;
  }

  /**
   * injectMRepo sets permissionsRepository, whose hasPermissionGroup results are compared with the
   * stored settings flags on each resume.
   */
  public static void injectMRepo(
      WhoCallsActivityLifecycleCallbacks instance, PermissionsRepository mRepo) {
    instance.permissionsRepository = mRepo;
  }

  public static void injectMAdditionalPermissionsRequestor(
      WhoCallsActivityLifecycleCallbacks instance,
      AdditionalPermissionsRequestor mAdditionalPermissionsRequestor) {
    instance.additionalPermissionsRequestor = mAdditionalPermissionsRequestor;
  }

  /**
   * Sets sdkInitializer, whose initialize(false) is queued when the screening group is newly
   * granted.
   */
  public static void injectMSdkInitializer(
      WhoCallsActivityLifecycleCallbacks instance, SdkInitializer mSdkInitializer) {
    instance.sdkInitializer = mSdkInitializer;
  }

  public static void injectMAnalytics(
      WhoCallsActivityLifecycleCallbacks instance, Analytics mAnalytics) {
    instance.analytics = mAnalytics;
  }

  /**
   * Sets uiLeavedNotifier, which onActivityResumed cancels and onActivityPaused schedules.
   */
  public static void injectMUiLeavedNotifier(
      WhoCallsActivityLifecycleCallbacks instance, UiLeavedNotifier mUiLeavedNotifier) {
    instance.uiLeavedNotifier = mUiLeavedNotifier;
  }

  public static void injectMCloudMessagingConfigurator(
      WhoCallsActivityLifecycleCallbacks instance,
      CloudMessagingConfigurator mCloudMessagingConfigurator) {
    instance.cloudMessagingConfigurator = mCloudMessagingConfigurator;
  }

  /**
   * injectMIo sets ioScheduler, on which the callbacks subscribe background SDK initialization and
   * phone book loading.
   */
  public static void injectMIo(WhoCallsActivityLifecycleCallbacks instance, Scheduler mIo) {
    instance.ioScheduler = mIo;
  }
}
