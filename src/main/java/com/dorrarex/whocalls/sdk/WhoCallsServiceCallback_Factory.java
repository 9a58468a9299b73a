/*
 * Dagger factory for WhoCallsServiceCallback. get resolves the notificator, settings, EULA manager
 * and platform at once, but wraps the SDK wrapper provider in DoubleCheck.lazy. The wrapper is
 * therefore fetched only when isReady first gets past the EULA check, and is then memoized for
 * that callback. newInstance takes ready values, and create only stores the five providers.
 */
package com.dorrarex.whocalls.sdk;

import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.dorrarex.whocalls.core.platform.notificator.DefaultNotificator;
import com.dorrarex.whocalls.feature.eula.EulaManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class WhoCallsServiceCallback_Factory implements Factory<WhoCallsServiceCallback> {
  private final Provider<DefaultNotificator> notificatorProvider;

  private final Provider<SettingsStorage> settingsProvider;

  private final Provider<EulaManager> eulaManagerProvider;

  private final Provider<Platform> platformProvider;

  private final Provider<SdkWrapper> sdkWrapperProvider;

  public WhoCallsServiceCallback_Factory(Provider<DefaultNotificator> notificatorProvider,
      Provider<SettingsStorage> settingsProvider, Provider<EulaManager> eulaManagerProvider,
      Provider<Platform> platformProvider, Provider<SdkWrapper> sdkWrapperProvider) {
    this.notificatorProvider = notificatorProvider;
    this.settingsProvider = settingsProvider;
    this.eulaManagerProvider = eulaManagerProvider;
    this.platformProvider = platformProvider;
    this.sdkWrapperProvider = sdkWrapperProvider;
  }

  @Override
  public WhoCallsServiceCallback get() {
    // Builds a new callback on each get; SdkWrapperImpl keeps only the instance passed to its
    // init, so refreshForeground reaches only that one.
    return newInstance(notificatorProvider.get(), settingsProvider.get(), eulaManagerProvider.get(), platformProvider.get(), DoubleCheck.lazy(sdkWrapperProvider));
  }

  public static WhoCallsServiceCallback newInstance(DefaultNotificator notificator,
      SettingsStorage settings, EulaManager eulaManager, Platform platform,
      Lazy<SdkWrapper> sdkWrapper) {
    return new WhoCallsServiceCallback(notificator, settings, eulaManager, platform, sdkWrapper);
  }

  public static WhoCallsServiceCallback_Factory create(
      Provider<DefaultNotificator> notificatorProvider, Provider<SettingsStorage> settingsProvider,
      Provider<EulaManager> eulaManagerProvider, Provider<Platform> platformProvider,
      Provider<SdkWrapper> sdkWrapperProvider) {
    return new WhoCallsServiceCallback_Factory(notificatorProvider, settingsProvider, eulaManagerProvider, platformProvider, sdkWrapperProvider);
  }
}
