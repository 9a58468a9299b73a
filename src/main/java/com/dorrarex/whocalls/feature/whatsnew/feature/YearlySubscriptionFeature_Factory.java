/*
 * Dagger Factory that assembles YearlySubscriptionFeature from an activity, the What's New
 * repository, a LicenseManager and analytics. get() resolves the four providers each time and
 * passes the results to newInstance, which holds the only constructor call, and create builds the
 * factory itself from providers. The argument order here is activity, repository, manager,
 * analytics throughout, unlike the analytics-second order of the neighbouring factories, so it
 * must stay in step with the YearlySubscriptionFeature constructor.
 */
package com.dorrarex.whocalls.feature.whatsnew.feature;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;
import com.dorrarex.whocalls.feature.whatsnew.WhatsNewInfoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class YearlySubscriptionFeature_Factory implements Factory<YearlySubscriptionFeature> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<WhatsNewInfoRepository> repositoryProvider;

  private final Provider<LicenseManager> managerProvider;

  private final Provider<Analytics> analyticsProvider;

  public YearlySubscriptionFeature_Factory(Provider<AppCompatActivity> activityProvider,
      Provider<WhatsNewInfoRepository> repositoryProvider,
      Provider<LicenseManager> managerProvider, Provider<Analytics> analyticsProvider) {
    this.activityProvider = activityProvider;
    this.repositoryProvider = repositoryProvider;
    this.managerProvider = managerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public YearlySubscriptionFeature get() {
    // No caching: each request produces a new YearlySubscriptionFeature from freshly resolved
    // dependencies.
    return newInstance(activityProvider.get(), repositoryProvider.get(), managerProvider.get(), analyticsProvider.get());
  }

  public static YearlySubscriptionFeature_Factory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<WhatsNewInfoRepository> repositoryProvider,
      Provider<LicenseManager> managerProvider, Provider<Analytics> analyticsProvider) {
    return new YearlySubscriptionFeature_Factory(activityProvider, repositoryProvider, managerProvider, analyticsProvider);
  }

  public static YearlySubscriptionFeature newInstance(AppCompatActivity activity,
      WhatsNewInfoRepository repository, LicenseManager manager, Analytics analytics) {
    return new YearlySubscriptionFeature(activity, repository, manager, analytics);
  }
}
