/*
 * Builds WhatsNewWidgetWrapperImpl for Dagger from an activity provider and a feature-set
 * provider. Every call to get() queries both providers and constructs a new wrapper, so each
 * wrapper starts with an empty callback map.
 */
package com.dorrarex.whocalls.feature.whatsnew;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrarex.whocalls.feature.whatsnew.feature.WhatsNewFeature;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class WhatsNewWidgetWrapperImpl_Factory implements Factory<WhatsNewWidgetWrapperImpl> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<Set<WhatsNewFeature>> featuresProvider;

  public WhatsNewWidgetWrapperImpl_Factory(Provider<AppCompatActivity> activityProvider,
      Provider<Set<WhatsNewFeature>> featuresProvider) {
    this.activityProvider = activityProvider;
    this.featuresProvider = featuresProvider;
  }

  @Override
  public WhatsNewWidgetWrapperImpl get() {
    // Both providers are queried again on every call.
    return newInstance(activityProvider.get(), featuresProvider.get());
  }

  public static WhatsNewWidgetWrapperImpl_Factory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<Set<WhatsNewFeature>> featuresProvider) {
    return new WhatsNewWidgetWrapperImpl_Factory(activityProvider, featuresProvider);
  }

  /**
   * Direct constructor call that get() also uses; the iteration order of the set passed in fixes
   * the item ids the new wrapper derives.
   */
  public static WhatsNewWidgetWrapperImpl newInstance(AppCompatActivity activity,
      Set<WhatsNewFeature> features) {
    return new WhatsNewWidgetWrapperImpl(activity, features);
  }
}
