/*
 * Builds OutgoingCallsSettingsViewModel instances for Dagger. The constructor stores seven
 * providers, and get() resolves each one and passes the results in a fixed order to newInstance,
 * which calls the view model constructor. create is a static shorthand for the constructor.
 * newInstance lets callers that already hold the dependencies skip the providers. Only the
 * providers are kept between calls, and newInstance always uses new, so each get() returns a fresh
 * view model.
 */
package com.dorrarex.whocalls.feature.settings.callsprotection.outgoingcalls.presentation;

import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;
import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.core.platform.browser.Browser;
import com.dorrarex.whocalls.core.platform.navigation.Router;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.callblockavailability.domain.CallBlockAvailabilityInteractor;
import com.dorrarex.whocalls.feature.settings.callsprotection.outgoingcalls.domain.OutgoingCallsSettingsInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutgoingCallsSettingsViewModel_Factory implements Factory<OutgoingCallsSettingsViewModel> {
  /**
   * Providers are held rather than instances, so nothing is resolved until get() runs. The seven
   * fields follow the same order as the constructor parameters.
   */
  private final Provider<PermissionsRepository> permissionsRepositoryProvider;

  private final Provider<Platform> platformProvider;

  private final Provider<Router> routerProvider;

  private final Provider<Browser> browserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<OutgoingCallsSettingsInteractor> outgoingCallsInteractorProvider;

  private final Provider<CallBlockAvailabilityInteractor> callBlockAvailabilityInteractorProvider;

  public OutgoingCallsSettingsViewModel_Factory(
      Provider<PermissionsRepository> permissionsRepositoryProvider,
      Provider<Platform> platformProvider,
      Provider<Router> routerProvider,
      Provider<Browser> browserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<OutgoingCallsSettingsInteractor> outgoingCallsInteractorProvider,
      Provider<CallBlockAvailabilityInteractor> callBlockAvailabilityInteractorProvider) {
    this.permissionsRepositoryProvider = permissionsRepositoryProvider;
    this.platformProvider = platformProvider;
    this.routerProvider = routerProvider;
    this.browserProvider = browserProvider;
    this.analyticsProvider = analyticsProvider;
    this.outgoingCallsInteractorProvider = outgoingCallsInteractorProvider;
    this.callBlockAvailabilityInteractorProvider = callBlockAvailabilityInteractorProvider;
  }

  @Override
  public OutgoingCallsSettingsViewModel get() {
    // The argument order must match the parameters of newInstance. All seven types differ, so a
    // swapped argument fails to compile. A new dependency needs a field, a constructor parameter,
    // a create parameter and a slot here.
    return newInstance(permissionsRepositoryProvider.get(), platformProvider.get(), routerProvider.get(), browserProvider.get(), analyticsProvider.get(), outgoingCallsInteractorProvider.get(), callBlockAvailabilityInteractorProvider.get());
  }

  public static OutgoingCallsSettingsViewModel_Factory create(
      Provider<PermissionsRepository> permissionsRepositoryProvider,
      Provider<Platform> platformProvider,
      Provider<Router> routerProvider,
      Provider<Browser> browserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<OutgoingCallsSettingsInteractor> outgoingCallsInteractorProvider,
      Provider<CallBlockAvailabilityInteractor> callBlockAvailabilityInteractorProvider) {
    return new OutgoingCallsSettingsViewModel_Factory(permissionsRepositoryProvider, platformProvider, routerProvider, browserProvider, analyticsProvider, outgoingCallsInteractorProvider, callBlockAvailabilityInteractorProvider);
  }

  /**
   * Does the actual construction with no null checks. A provider that returns null passes null
   * straight into the view model constructor.
   */
  public static OutgoingCallsSettingsViewModel newInstance(
      PermissionsRepository permissionsRepository, Platform platform, Router router,
      Browser browser, Analytics analytics, OutgoingCallsSettingsInteractor outgoingCallsInteractor,
      CallBlockAvailabilityInteractor callBlockAvailabilityInteractor) {
    return new OutgoingCallsSettingsViewModel(permissionsRepository, platform, router, browser, analytics, outgoingCallsInteractor, callBlockAvailabilityInteractor);
  }
}
