/*
 * Dagger factory that builds a new CommonEulaNotification on every get(), reading the activity
 * from its provider at that moment. newInstance() builds one from an activity already in hand,
 * without a provider.
 */
package com.dorrarex.whocalls.feature.main;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonEulaNotification_Factory implements Factory<CommonEulaNotification> {
  private final Provider<AppCompatActivity> activityProvider;

  public CommonEulaNotification_Factory(Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public CommonEulaNotification get() {
    return newInstance(activityProvider.get());
  }

  public static CommonEulaNotification_Factory create(Provider<AppCompatActivity> activityProvider) {
    return new CommonEulaNotification_Factory(activityProvider);
  }

  public static CommonEulaNotification newInstance(AppCompatActivity activity) {
    return new CommonEulaNotification(activity);
  }
}
