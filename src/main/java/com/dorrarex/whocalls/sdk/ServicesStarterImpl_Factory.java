/*
 * Dagger factory for ServicesStarterImpl. Unlike the SdkWrapperImpl and WhoCallsServiceCallback
 * factories, get resolves all three providers at once, so the SDK wrapper, EULA manager and
 * notificator exist before the starter is built. Each get call builds a new starter; newInstance
 * takes ready values, and create only stores the providers.
 */
package com.dorrarex.whocalls.sdk;

import com.dorrarex.whocalls.core.platform.notificator.DefaultNotificator;
import com.dorrarex.whocalls.feature.eula.EulaManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServicesStarterImpl_Factory implements Factory<ServicesStarterImpl> {
  private final Provider<SdkWrapper> sdkWrapperProvider;

  private final Provider<EulaManager> eulaManagerProvider;

  private final Provider<DefaultNotificator> notificatorProvider;

  public ServicesStarterImpl_Factory(Provider<SdkWrapper> sdkWrapperProvider,
      Provider<EulaManager> eulaManagerProvider,
      Provider<DefaultNotificator> notificatorProvider) {
    this.sdkWrapperProvider = sdkWrapperProvider;
    this.eulaManagerProvider = eulaManagerProvider;
    this.notificatorProvider = notificatorProvider;
  }

  @Override
  public ServicesStarterImpl get() {
    // All three providers are resolved eagerly here, in argument order, on every get call.
    return newInstance(sdkWrapperProvider.get(), eulaManagerProvider.get(), notificatorProvider.get());
  }

  public static ServicesStarterImpl newInstance(SdkWrapper sdkWrapper, EulaManager eulaManager,
      DefaultNotificator notificator) {
    return new ServicesStarterImpl(sdkWrapper, eulaManager, notificator);
  }

  public static ServicesStarterImpl_Factory create(Provider<SdkWrapper> sdkWrapperProvider,
      Provider<EulaManager> eulaManagerProvider,
      Provider<DefaultNotificator> notificatorProvider) {
    return new ServicesStarterImpl_Factory(sdkWrapperProvider, eulaManagerProvider, notificatorProvider);
  }
}
