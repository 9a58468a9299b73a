/*
 * Dagger factory that builds SpamAlertPermissionViewModel from providers of the permission list
 * repository, the Router and Analytics.
 */
package com.dorrarex.whocalls.feature.permissions;

import com.dorrarex.whocalls.core.platform.navigation.Router;
import com.dorrarex.whocalls.feature.analytics.Analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpamAlertPermissionViewModel_Factory implements Factory<SpamAlertPermissionViewModel> {
  private final Provider<PermissionListRepository> repositoryProvider;

  private final Provider<Router> routerProvider;

  private final Provider<Analytics> analyticsProvider;

  public SpamAlertPermissionViewModel_Factory(
      Provider<PermissionListRepository> repositoryProvider, Provider<Router> routerProvider,
      Provider<Analytics> analyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.routerProvider = routerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SpamAlertPermissionViewModel get() {
    // Resolves repository, router and analytics in that order on each call and returns a new view
    // model, so the factory keeps no instance itself.
    return newInstance(repositoryProvider.get(), routerProvider.get(), analyticsProvider.get());
  }

  public static SpamAlertPermissionViewModel_Factory create(
      Provider<PermissionListRepository> repositoryProvider, Provider<Router> routerProvider,
      Provider<Analytics> analyticsProvider) {
    // Only stores the providers, and resolution waits for get().
    return new SpamAlertPermissionViewModel_Factory(repositoryProvider, routerProvider, analyticsProvider);
  }

  public static SpamAlertPermissionViewModel newInstance(PermissionListRepository repository,
      Router router, Analytics analytics) {
    // The argument order is repository, router, analytics, matching the constructor rather than
    // the order in which the view model declares its fields.
    return new SpamAlertPermissionViewModel(repository, router, analytics);
  }
}
