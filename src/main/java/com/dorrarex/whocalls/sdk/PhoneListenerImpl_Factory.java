/*
 * Dagger factory that assembles PhoneListenerImpl from six dependencies: an SdkWrapper, a
 * Platform, Analytics, a CallScreeningInteractor, a PhoneNumberExtractor and a TimeProvider. The
 * providers are stored at construction and only resolved inside get(), so nothing is created until
 * a listener is requested. Each get() resolves every provider in turn and passes the results
 * positionally to newInstance, which calls the PhoneListenerImpl constructor.
 */
package com.dorrarex.whocalls.sdk;

import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.core.platform.time.TimeProvider;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.callscreening.domain.CallScreeningInteractor;
import com.dorrarex.whocalls.feature.callscreening.domain.PhoneNumberExtractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneListenerImpl_Factory implements Factory<PhoneListenerImpl> {
  private final Provider<SdkWrapper> sdkWrapperProvider;

  private final Provider<Platform> platformProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<CallScreeningInteractor> callScreeningInteractorProvider;

  private final Provider<PhoneNumberExtractor> callScreeningHelperProvider;

  private final Provider<TimeProvider> timeProviderSource;

  public PhoneListenerImpl_Factory(
      Provider<SdkWrapper> sdkWrapperProvider,
      Provider<Platform> platformProvider,
      Provider<Analytics> analyticsProvider,
      Provider<CallScreeningInteractor> callScreeningInteractorProvider,
      Provider<PhoneNumberExtractor> callScreeningHelperProvider,
      Provider<TimeProvider> timeProviderSource) {
    this.sdkWrapperProvider = sdkWrapperProvider;
    this.platformProvider = platformProvider;
    this.analyticsProvider = analyticsProvider;
    this.callScreeningInteractorProvider = callScreeningInteractorProvider;
    this.callScreeningHelperProvider = callScreeningHelperProvider;
    this.timeProviderSource = timeProviderSource;
  }

  @Override
  public PhoneListenerImpl get() {
    // Providers are asked in argument order. Whether a call gets a new or a shared object depends
    // on each provider's own scope, not on this factory, but the PhoneListenerImpl itself is new
    // on every call.
    return newInstance(sdkWrapperProvider.get(), platformProvider.get(), analyticsProvider.get(), callScreeningInteractorProvider.get(), callScreeningHelperProvider.get(), timeProviderSource.get());
  }

  /**
   * Static counterpart of the constructor; each call makes a separate factory holding the given
   * providers.
   */
  public static PhoneListenerImpl_Factory create(Provider<SdkWrapper> sdkWrapperProvider,
      Provider<Platform> platformProvider, Provider<Analytics> analyticsProvider,
      Provider<CallScreeningInteractor> callScreeningInteractorProvider,
      Provider<PhoneNumberExtractor> callScreeningHelperProvider,
      Provider<TimeProvider> timeProviderSource) {
    return new PhoneListenerImpl_Factory(sdkWrapperProvider, platformProvider, analyticsProvider, callScreeningInteractorProvider, callScreeningHelperProvider, timeProviderSource);
  }

  /**
   * Builds a listener from already resolved objects without any providers; the argument order
   * mirrors the PhoneListenerImpl constructor.
   */
  public static PhoneListenerImpl newInstance(SdkWrapper sdkWrapper, Platform platform,
      Analytics analytics, CallScreeningInteractor callScreeningInteractor,
      PhoneNumberExtractor callScreeningHelper, TimeProvider timeProviderSource) {
    return new PhoneListenerImpl(sdkWrapper, platform, analytics, callScreeningInteractor, callScreeningHelper, timeProviderSource);
  }
}
