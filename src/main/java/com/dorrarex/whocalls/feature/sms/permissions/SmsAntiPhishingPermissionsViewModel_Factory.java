/*
 * Creates SmsAntiPhishingPermissionsViewModel instances by pulling a PermissionChecker, a Router
 * and Analytics from their providers and passing them to the constructor in that order.
 */
package com.dorrarex.whocalls.feature.sms.permissions;

import com.dorrarex.whocalls.core.permissions.api.PermissionChecker;
import com.dorrarex.whocalls.core.platform.navigation.Router;
import com.dorrarex.whocalls.feature.analytics.Analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmsAntiPhishingPermissionsViewModel_Factory implements Factory<SmsAntiPhishingPermissionsViewModel> {
  private final Provider<PermissionChecker> permissionCheckerProvider;

  private final Provider<Router> routerProvider;

  private final Provider<Analytics> analyticsProvider;

  public SmsAntiPhishingPermissionsViewModel_Factory(
      Provider<PermissionChecker> permissionCheckerProvider, Provider<Router> routerProvider,
      Provider<Analytics> analyticsProvider) {
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.routerProvider = routerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SmsAntiPhishingPermissionsViewModel get() {
    // There is no caching: every get() queries all three providers and builds a new view model, so
    // any scoping is left to whoever holds this factory.
    return newInstance(permissionCheckerProvider.get(), routerProvider.get(), analyticsProvider.get());
  }

  public static SmsAntiPhishingPermissionsViewModel_Factory create(
      Provider<PermissionChecker> permissionCheckerProvider, Provider<Router> routerProvider,
      Provider<Analytics> analyticsProvider) {
    // A static alternative to the constructor that takes the same arguments.
    return new SmsAntiPhishingPermissionsViewModel_Factory(permissionCheckerProvider, routerProvider, analyticsProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build a view model without going through
   * any providers.
   */
  public static SmsAntiPhishingPermissionsViewModel newInstance(
      PermissionChecker permissionChecker, Router router, Analytics analytics) {
    return new SmsAntiPhishingPermissionsViewModel(permissionChecker, router, analytics);
  }
}
