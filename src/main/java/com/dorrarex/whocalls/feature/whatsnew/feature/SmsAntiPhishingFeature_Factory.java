/*
 * Dagger Factory building SmsAntiPhishingFeature from three dependencies: the activity, analytics
 * and the What's New repository, with no call-block interactor involved. get() reads each provider
 * and delegates to newInstance, the only place the constructor runs, and create builds the factory
 * from providers.
 */
package com.dorrarex.whocalls.feature.whatsnew.feature;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.whatsnew.WhatsNewInfoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmsAntiPhishingFeature_Factory implements Factory<SmsAntiPhishingFeature> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<WhatsNewInfoRepository> repositoryProvider;

  public SmsAntiPhishingFeature_Factory(Provider<AppCompatActivity> activityProvider,
      Provider<Analytics> analyticsProvider,
      Provider<WhatsNewInfoRepository> repositoryProvider) {
    this.activityProvider = activityProvider;
    this.analyticsProvider = analyticsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SmsAntiPhishingFeature get() {
    // A new SmsAntiPhishingFeature comes back on every call, with the providers queried in the
    // order activity, analytics, repository.
    return newInstance(activityProvider.get(), analyticsProvider.get(), repositoryProvider.get());
  }

  public static SmsAntiPhishingFeature_Factory create(Provider<AppCompatActivity> activityProvider,
      Provider<Analytics> analyticsProvider,
      Provider<WhatsNewInfoRepository> repositoryProvider) {
    return new SmsAntiPhishingFeature_Factory(activityProvider, analyticsProvider, repositoryProvider);
  }

  public static SmsAntiPhishingFeature newInstance(AppCompatActivity activity, Analytics analytics,
      WhatsNewInfoRepository repository) {
    return new SmsAntiPhishingFeature(activity, analytics, repository);
  }
}
