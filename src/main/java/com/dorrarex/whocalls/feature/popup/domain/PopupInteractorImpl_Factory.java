/*
 * Assembles PopupInteractorImpl for dependency injection from twelve providers. They cover call
 * data, cached cloud info, settings, platform, time, blocking settings, incoming and outgoing call
 * settings, category resolution, analytics, dismiss handling and number formatting. get() resolves
 * ten of them immediately. It wraps the SettingsStorage and CallBlockerSettings providers in Lazy
 * handles, so those two are obtained only when the interactor first uses them. The constructor,
 * create(), newInstance() and get() all list the dependencies in the same order, and the
 * interactor constructor relies on that position.
 */
package com.dorrarex.whocalls.feature.popup.domain;

import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.dorrarex.whocalls.core.platform.time.TimeProvider;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.popup.data.CallDataSource;
import com.dorrarex.whocalls.feature.popup.data.CloudInfoRepository;
import com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.domain.IncomingCallsInteractor;
import com.dorrarex.whocalls.feature.settings.callsprotection.outgoingcalls.domain.OutgoingCallsSettingsInteractor;
import com.dorrarex.whocalls.feature.spam.util.PhoneNumberFormatter;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import unnamed.CallBlockerSettings;

public final class PopupInteractorImpl_Factory implements Factory<PopupInteractorImpl> {
  private final Provider<CallDataSource> callDataSourceProvider;

  /**
   * Supplies a CloudInfoRepository, passed to the interactor as its popupCallCache argument.
   */
  private final Provider<CloudInfoRepository> popupCallCacheProvider;

  /**
   * One of the two providers that get() wraps in DoubleCheck.lazy instead of calling directly.
   */
  private final Provider<SettingsStorage> settingsStorageProvider;

  private final Provider<Platform> platformProvider;

  private final Provider<TimeProvider> timeProviderProvider;

  /**
   * Also wrapped lazily in get(). It is resolved at most once per interactor, on first access, and
   * then cached.
   */
  private final Provider<CallBlockerSettings> callBlockerSettingsProvider;

  private final Provider<IncomingCallsInteractor> incomingCallsSettingsProvider;

  private final Provider<OutgoingCallsSettingsInteractor> outgoingCallsSettingsProvider;

  private final Provider<IncomingCallCategoryResolver> categoryResolverProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Supplies the PopupDismissListener passed as the interactor's popupPreferences argument.
   */
  private final Provider<PopupDismissListener> popupPreferencesProvider;

  /**
   * Supplies a PhoneNumberFormatter, passed as the spamNumberChecker argument.
   */
  private final Provider<PhoneNumberFormatter> spamNumberCheckerProvider;

  public PopupInteractorImpl_Factory(
      Provider<CallDataSource> callDataSourceProvider,
      Provider<CloudInfoRepository> popupCallCacheProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<Platform> platformProvider,
      Provider<TimeProvider> timeProviderProvider,
      Provider<CallBlockerSettings> callBlockerSettingsProvider,
      Provider<IncomingCallsInteractor> incomingCallsSettingsProvider,
      Provider<OutgoingCallsSettingsInteractor> outgoingCallsSettingsProvider,
      Provider<IncomingCallCategoryResolver> categoryResolverProvider,
      Provider<Analytics> analyticsProvider,
      Provider<PopupDismissListener> popupPreferencesProvider,
      Provider<PhoneNumberFormatter> spamNumberCheckerProvider) {
    this.callDataSourceProvider = callDataSourceProvider;
    this.popupCallCacheProvider = popupCallCacheProvider;
    this.settingsStorageProvider = settingsStorageProvider;
    this.platformProvider = platformProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.callBlockerSettingsProvider = callBlockerSettingsProvider;
    this.incomingCallsSettingsProvider = incomingCallsSettingsProvider;
    this.outgoingCallsSettingsProvider = outgoingCallsSettingsProvider;
    this.categoryResolverProvider = categoryResolverProvider;
    this.analyticsProvider = analyticsProvider;
    this.popupPreferencesProvider = popupPreferencesProvider;
    this.spamNumberCheckerProvider = spamNumberCheckerProvider;
  }

  /**
   * Lets callers build the interactor without providers. Only settingsStorage and
   * callBlockerSettings must arrive as Lazy; every other argument is an already-resolved instance.
   */
  public static PopupInteractorImpl newInstance(
      CallDataSource callDataSource,
      CloudInfoRepository popupCallCache,
      Lazy<SettingsStorage> settingsStorage,
      Platform platform,
      TimeProvider timeProvider,
      Lazy<CallBlockerSettings> callBlockerSettings,
      IncomingCallsInteractor incomingCallsSettings,
      OutgoingCallsSettingsInteractor outgoingCallsSettings,
      IncomingCallCategoryResolver categoryResolver,
      Analytics analytics,
      PopupDismissListener popupPreferences,
      PhoneNumberFormatter spamNumberChecker) {
    return new PopupInteractorImpl(
        callDataSource,
        popupCallCache,
        settingsStorage,
        platform,
        timeProvider,
        callBlockerSettings,
        incomingCallsSettings,
        outgoingCallsSettings,
        categoryResolver,
        analytics,
        popupPreferences,
        spamNumberChecker);
  }

  /**
   * Only stores the providers, and nothing is resolved until get() is called.
   */
  public static PopupInteractorImpl_Factory create(
      Provider<CallDataSource> callDataSourceProvider,
      Provider<CloudInfoRepository> popupCallCacheProvider,
      Provider<SettingsStorage> settingsStorageProvider,
      Provider<Platform> platformProvider,
      Provider<TimeProvider> timeProviderProvider,
      Provider<CallBlockerSettings> callBlockerSettingsProvider,
      Provider<IncomingCallsInteractor> incomingCallsSettingsProvider,
      Provider<OutgoingCallsSettingsInteractor> outgoingCallsSettingsProvider,
      Provider<IncomingCallCategoryResolver> categoryResolverProvider,
      Provider<Analytics> analyticsProvider,
      Provider<PopupDismissListener> popupPreferencesProvider,
      Provider<PhoneNumberFormatter> spamNumberCheckerProvider) {
    return new PopupInteractorImpl_Factory(
        callDataSourceProvider,
        popupCallCacheProvider,
        settingsStorageProvider,
        platformProvider,
        timeProviderProvider,
        callBlockerSettingsProvider,
        incomingCallsSettingsProvider,
        outgoingCallsSettingsProvider,
        categoryResolverProvider,
        analyticsProvider,
        popupPreferencesProvider,
        spamNumberCheckerProvider);
  }

  /**
   * Each call builds a fresh interactor and requests ten dependencies from their providers at that
   * moment. Whether those are new or shared objects depends on how each provider is bound. Every
   * call also creates new Lazy wrappers, so two interactors from this factory never share a Lazy
   * handle.
   */
  @Override
  public PopupInteractorImpl get() {
    return newInstance(
        callDataSourceProvider.get(),
        popupCallCacheProvider.get(),
        DoubleCheck.lazy(settingsStorageProvider),
        platformProvider.get(),
        timeProviderProvider.get(),
        DoubleCheck.lazy(callBlockerSettingsProvider),
        incomingCallsSettingsProvider.get(),
        outgoingCallsSettingsProvider.get(),
        categoryResolverProvider.get(),
        analyticsProvider.get(),
        popupPreferencesProvider.get(),
        spamNumberCheckerProvider.get());
  }
}
