/*
 * Fills CallLogFragment's factory and featureFlagsConfig fields from two providers. injectMembers
 * calls the two static injectors in that order, fetching one value from each provider per call.
 * The static methods can also be called on their own to set a single field.
 */
package com.dorrarex.whocalls.feature.calllog.view;

import androidx.lifecycle.ViewModelProvider;

import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CallLogFragment_MembersInjector implements MembersInjector<CallLogFragment> {
  private Provider<ViewModelProvider.Factory> factoryProvider;

  private Provider<FeatureFlagsConfig> featureFlagsConfigProvider;

  public CallLogFragment_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<FeatureFlagsConfig> featureFlagsConfigProvider) {
    this.factoryProvider = factoryProvider;
    this.featureFlagsConfigProvider = featureFlagsConfigProvider;
  }

  public static void injectFactory(CallLogFragment instance, ViewModelProvider.Factory factory) {
    // This is a direct field write, so the field must not be private in CallLogFragment, which
    // shares this package.
    instance.factory = factory;
  }

  public static void injectFeatureFlagsConfig(CallLogFragment instance,
      FeatureFlagsConfig featureFlagsConfig) {
    instance.featureFlagsConfig = featureFlagsConfig;
  }

  @Override
  public void injectMembers(CallLogFragment instance) {
    injectFactory(instance, factoryProvider.get());
    injectFeatureFlagsConfig(instance, featureFlagsConfigProvider.get());
  }
}
