/*
 * Fills the @Inject fields of WhoCallsApp from nineteen providers. The constructor only stores the
 * providers. injectMembers then assigns each field through a static setter, wrapping the first ten
 * providers in DoubleCheck.lazy and calling get() on the other nine at once. The setters write the
 * fields directly, so they need those fields to be visible from this package, and a component can
 * call them without an injector object.
 */
package com.dorrarex.whocalls.core;

import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.dorrarex.whocalls.feature.alert.domain.AlertNotificationsInteractor;
import com.dorrarex.whocalls.feature.alert.domain.AlertRepository;
import com.dorrarex.whocalls.feature.analytics.AnalyticsScheduler;
import com.dorrarex.whocalls.feature.analytics.autostart.domain.AliveCheckInteractor;
import com.dorrarex.whocalls.feature.analytics.userproperty.UserPropertiesUpdater;
import com.dorrarex.whocalls.feature.license.discount.domain.DiscountInteractor;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;
import com.dorrarex.whocalls.feature.offlinedb.domain.scheduler.OfflineDbTasksScheduler;
import com.dorrarex.whocalls.feature.popup.domain.PopupInteractor;
import com.dorrarex.whocalls.feature.popup.view.PopupNotification;
import com.dorrarex.whocalls.feature.remote.RemoteConfigScheduler;
import com.dorrarex.whocalls.feature.remote.RemoteConfigUpdater;
import com.dorrarex.whocalls.feature.sms.antiphishing.domain.SmsAntiPhishingInteractor;
import com.dorrarex.whocalls.feature.sms.antiphishing.view.SmsAntiPhishingEventsObserver;
import com.dorrarex.whocalls.feature.spam.LocalSpamRepository;
import com.dorrarex.whocalls.feature.spam.virtual.comment.VirtualNumbersExperimentWatcher;
import com.dorrarex.whocalls.sdk.SdkInitializer;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class WhoCallsApp_MembersInjector implements MembersInjector<WhoCallsApp> {
  /**
   * One provider per injected field of WhoCallsApp, listed in the same order as the fields there;
   * only the constructor sets them.
   */
  private Provider<AlertNotificationsInteractor> notificationsInteractorProvider;

  private Provider<AlertRepository> alertRepositoryProvider;

  private Provider<DiscountInteractor> discountInteractorProvider;

  private Provider<LicenseManager> licenseManagerProvider;

  private Provider<OfflineDbTasksScheduler> offlineDbTasksSchedulerProvider;

  private Provider<SensitiveDataConfigurator> sensitiveDataConfiguratorProvider;

  private Provider<SmsAntiPhishingEventsObserver> smsAntiPhishingEventsObserverProvider;

  private Provider<SmsAntiPhishingInteractor> smsAntiPhishingInteractorProvider;

  private Provider<SdkInitializer> sdkInitializerProvider;

  private Provider<UserPropertiesUpdater> userPropertiesUpdaterProvider;

  private Provider<AliveCheckInteractor> aliveCheckInteractorProvider;

  private Provider<AnalyticsScheduler> analyticsSchedulerProvider;

  private Provider<LocalSpamRepository> localSpamRepositoryProvider;

  private Provider<PopupInteractor> popupInteractorProvider;

  private Provider<PopupNotification> popupNotificationProvider;

  private Provider<RemoteConfigUpdater> remoteConfigUpdaterProvider;

  private Provider<RemoteConfigScheduler> remoteConfigSchedulerProvider;

  private Provider<SettingsStorage> settingsStorageProvider;

  private Provider<VirtualNumbersExperimentWatcher> virtualNumbersExperimentWatcherProvider;

  /**
   * Only stores the providers; nothing is created until injectMembers runs.
   */
  public WhoCallsApp_MembersInjector(
      Provider<AlertNotificationsInteractor> notificationsInteractorProvider,
      Provider<AlertRepository> alertRepositoryProvider,
      Provider<DiscountInteractor> discountInteractorProvider,
      Provider<LicenseManager> licenseManagerProvider,
      Provider<OfflineDbTasksScheduler> offlineDbTasksSchedulerProvider,
      Provider<SensitiveDataConfigurator> sensitiveDataConfiguratorProvider,
      Provider<SmsAntiPhishingEventsObserver> smsAntiPhishingEventsObserverProvider,
      Provider<SmsAntiPhishingInteractor> smsAntiPhishingInteractorProvider,
      Provider<SdkInitializer> sdkInitializerProvider,
      Provider<UserPropertiesUpdater> userPropertiesUpdaterProvider,
      Provider<AliveCheckInteractor> aliveCheckInteractorProvider,
      Provider<AnalyticsScheduler> analyticsSchedulerProvider,
      Provider<LocalSpamRepository> localSpamRepositoryProvider,
      Provider<PopupInteractor> popupInteractorProvider,
      Provider<PopupNotification> popupNotificationProvider,
      Provider<RemoteConfigUpdater> remoteConfigUpdaterProvider,
      Provider<RemoteConfigScheduler> remoteConfigSchedulerProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<VirtualNumbersExperimentWatcher> virtualNumbersExperimentWatcherProvider) {
    this.notificationsInteractorProvider = notificationsInteractorProvider;
    this.alertRepositoryProvider = alertRepositoryProvider;
    this.discountInteractorProvider = discountInteractorProvider;
    this.licenseManagerProvider = licenseManagerProvider;
    this.offlineDbTasksSchedulerProvider = offlineDbTasksSchedulerProvider;
    this.sensitiveDataConfiguratorProvider = sensitiveDataConfiguratorProvider;
    this.smsAntiPhishingEventsObserverProvider = smsAntiPhishingEventsObserverProvider;
    this.smsAntiPhishingInteractorProvider = smsAntiPhishingInteractorProvider;
    this.sdkInitializerProvider = sdkInitializerProvider;
    this.userPropertiesUpdaterProvider = userPropertiesUpdaterProvider;
    this.aliveCheckInteractorProvider = aliveCheckInteractorProvider;
    this.analyticsSchedulerProvider = analyticsSchedulerProvider;
    this.localSpamRepositoryProvider = localSpamRepositoryProvider;
    this.popupInteractorProvider = popupInteractorProvider;
    this.popupNotificationProvider = popupNotificationProvider;
    this.remoteConfigUpdaterProvider = remoteConfigUpdaterProvider;
    this.remoteConfigSchedulerProvider = remoteConfigSchedulerProvider;
    this.settingsStorageProvider = settingsStorageProvider;
    this.virtualNumbersExperimentWatcherProvider = virtualNumbersExperimentWatcherProvider;
  }

  /**
   * Runs on whatever thread calls it, which is the main thread during onCreate, so the nine eager
   * providers build their objects there and then.
   */
  @Override
  public void injectMembers(WhoCallsApp instance) {
    // DoubleCheck.lazy returns a Lazy that calls the provider at most once and caches the result,
    // locking so that two threads asking first still get one object. A second injectMembers call
    // wraps the providers again, so each call has its own cache; whether the object itself differs
    // depends on the provider.
    injectMNotificationsInteractor(instance, DoubleCheck.lazy(notificationsInteractorProvider));
    injectMAlertRepo(instance, DoubleCheck.lazy(alertRepositoryProvider));
    injectMDiscountInteractor(instance, DoubleCheck.lazy(discountInteractorProvider));
    injectMLicenseManager(instance, DoubleCheck.lazy(licenseManagerProvider));
    injectMOfflineDbTasksScheduler(instance, DoubleCheck.lazy(offlineDbTasksSchedulerProvider));
    injectMSensitiveDataConfigurator(instance, DoubleCheck.lazy(sensitiveDataConfiguratorProvider));
    injectMSmsAntiPhishingEventsObserver(instance, DoubleCheck.lazy(smsAntiPhishingEventsObserverProvider));
    injectMSmsAntiPhishingInteractor(instance, DoubleCheck.lazy(smsAntiPhishingInteractorProvider));
    injectMSdkInitializer(instance, DoubleCheck.lazy(sdkInitializerProvider));
    injectMUserPropertiesUpdater(instance, DoubleCheck.lazy(userPropertiesUpdaterProvider));
    // From here on get() is called at once, so a provider that throws stops injection and leaves
    // every field after it unset.
    injectMAliveCheckInteractor(instance, aliveCheckInteractorProvider.get());
    injectMAnalyticsScheduler(instance, analyticsSchedulerProvider.get());
    injectMLocalSpamRepository(instance, localSpamRepositoryProvider.get());
    // popupInteractor exists before onCreate calls dismiss, its first step after injection.
    injectMPopupInteractor(instance, popupInteractorProvider.get());
    injectMPopupNotification(instance, popupNotificationProvider.get());
    // The remote config updater and scheduler are built here, before onCreate calls refresh and
    // start on the main thread.
    injectMRemoteConfigUpdater(instance, remoteConfigUpdaterProvider.get());
    injectMRemoteConfigScheduler(instance, remoteConfigSchedulerProvider.get());
    injectMSettingsStorage(instance, settingsStorageProvider.get());
    // Built here; onCreate starts watching the experiment right after injection.
    injectMVirtualNumbersExperimentWatcher(instance, virtualNumbersExperimentWatcherProvider.get());
  }

  /**
   * Stores the Lazy as given without calling get(), so no interactor exists until the first get().
   */
  public static void injectMNotificationsInteractor(WhoCallsApp instance,
      Lazy<AlertNotificationsInteractor> mNotificationsInteractor) {
    instance.notificationsInteractor = mNotificationsInteractor;
  }

  /**
   * Assigns alertRepository. In onCreate its object is first built when startObserving is reached
   * on the background thread.
   */
  public static void injectMAlertRepo(WhoCallsApp instance,
      Lazy<AlertRepository> mAlertRepo) {
    instance.alertRepository = mAlertRepo;
  }

  /**
   * In onCreate, reset is the first call on this object, near the end of the background sequence.
   */
  public static void injectMDiscountInteractor(WhoCallsApp instance,
      Lazy<DiscountInteractor> mDiscountInteractor) {
    instance.discountInteractor = mDiscountInteractor;
  }

  /**
   * This Lazy is the only one whose first get() in onCreate happens on the main thread, when
   * license initialization starts.
   */
  public static void injectMLicenseManager(WhoCallsApp instance,
      Lazy<LicenseManager> mLicenseManager) {
    instance.licenseManager = mLicenseManager;
  }

  /**
   * In onCreate the first get() schedules the offline database tasks with false, after the
   * anti-phishing and popup observers have started.
   */
  public static void injectMOfflineDbTasksScheduler(WhoCallsApp instance,
      Lazy<OfflineDbTasksScheduler> mOfflineDbTasksScheduler) {
    instance.offlineDbTasksScheduler = mOfflineDbTasksScheduler;
  }

  /**
   * In onCreate its first get() comes on the background thread right after SDK initialization, so
   * configuration starts only then.
   */
  public static void injectMSensitiveDataConfigurator(WhoCallsApp instance,
      Lazy<SensitiveDataConfigurator> mSensitiveDataConfigurator) {
    instance.sensitiveDataConfigurator = mSensitiveDataConfigurator;
  }

  public static void injectMSmsAntiPhishingEventsObserver(WhoCallsApp instance,
      Lazy<SmsAntiPhishingEventsObserver> mSmsAntiPhishingEventsObserver) {
    // In onCreate the interactor's refresh runs before this observer starts observing, so the
    // interactor is built first.
    instance.smsAntiPhishingEventsObserver = mSmsAntiPhishingEventsObserver;
  }

  public static void injectMSmsAntiPhishingInteractor(WhoCallsApp instance,
      Lazy<SmsAntiPhishingInteractor> mSmsAntiPhishingInteractor) {
    instance.smsAntiPhishingInteractor = mSmsAntiPhishingInteractor;
  }

  /**
   * The force-init decision reaches the SDK through this Lazy, which is the first one resolved on
   * the background thread.
   */
  public static void injectMSdkInitializer(WhoCallsApp instance,
      Lazy<SdkInitializer> mSdkInitializer) {
    instance.sdkInitializer = mSdkInitializer;
  }

  public static void injectMUserPropertiesUpdater(WhoCallsApp instance,
      Lazy<UserPropertiesUpdater> mUserPropertiesUpdater) {
    // In onCreate this is the last Lazy resolved, at the end of the background sequence.
    instance.userPropertiesUpdater = mUserPropertiesUpdater;
  }

  /**
   * Eager setters receive an object already built by its provider, so its constructor ran during
   * injectMembers.
   */
  public static void injectMAliveCheckInteractor(WhoCallsApp instance,
      AliveCheckInteractor mAliveCheckInteractor) {
    instance.aliveCheckInteractor = mAliveCheckInteractor;
  }

  public static void injectMAnalyticsScheduler(WhoCallsApp instance,
      AnalyticsScheduler mAnalyticsScheduler) {
    instance.analyticsScheduler = mAnalyticsScheduler;
  }

  public static void injectMLocalSpamRepository(WhoCallsApp instance,
      LocalSpamRepository mLocalSpamRepository) {
    // localSpamRepository is built eagerly, but onCreate clears it only later, on the background
    // thread.
    instance.localSpamRepository = mLocalSpamRepository;
  }

  public static void injectMPopupInteractor(WhoCallsApp instance,
      PopupInteractor mPopupInteractor) {
    instance.popupInteractor = mPopupInteractor;
  }

  /**
   * The same popupNotification reaches both the background thread, which starts observing, and the
   * main-thread idle handler, which prepares the popup.
   */
  public static void injectMPopupNotification(WhoCallsApp instance,
      PopupNotification mPopupNotification) {
    instance.popupNotification = mPopupNotification;
  }

  public static void injectMRemoteConfigUpdater(WhoCallsApp instance,
      RemoteConfigUpdater mRemoteConfigUpdater) {
    instance.remoteConfigUpdater = mRemoteConfigUpdater;
  }

  public static void injectMRemoteConfigScheduler(WhoCallsApp instance,
      RemoteConfigScheduler mRemoteConfigScheduler) {
    instance.remoteConfigScheduler = mRemoteConfigScheduler;
  }

  /**
   * SettingsStorage is eager, so the background thread can initialize its preferences before it
   * resolves any Lazy.
   */
  public static void injectMSettingsStorage(WhoCallsApp instance,
      SettingsStorage mSettingsStorage) {
    instance.settingsStorage = mSettingsStorage;
  }

  /**
   * Last setter; injectMembers assigns the fields in the order of the provider list.
   */
  public static void injectMVirtualNumbersExperimentWatcher(WhoCallsApp instance,
      VirtualNumbersExperimentWatcher mVirtualNumbersExperimentWatcher) {
    instance.virtualNumbersExperimentWatcher = mVirtualNumbersExperimentWatcher;
  }
}
