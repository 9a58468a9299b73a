/*
 * Dagger members injector that assigns SettingsActivity's router and analytics fields, taking a
 * value from each provider on every injectMembers call.
 */
package com.dorrarex.whocalls.feature.settings.view;

import com.dorrarex.whocalls.core.platform.navigation.Router;
import com.dorrarex.whocalls.feature.analytics.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private Provider<Router> routerProvider;

  private Provider<Analytics> analyticsProvider;

  public SettingsActivity_MembersInjector(
      Provider<Router> routerProvider,
      Provider<Analytics> analyticsProvider) {
    this.routerProvider = routerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // Router is assigned before analytics, and each provider's get() is called once per injection.
    injectMRouter(instance, routerProvider.get());
    injectMAnalytics(instance, analyticsProvider.get());
  }

  /**
   * These static setters let a component inject a given value directly. They write package-private
   * fields, so they must stay in the activity's package.
   */
  public static void injectMRouter(SettingsActivity instance, Router mRouter) {
    instance.mRouter = mRouter;
  }

  public static void injectMAnalytics(SettingsActivity instance, Analytics mAnalytics) {
    instance.mAnalytics = mAnalytics;
  }
}
