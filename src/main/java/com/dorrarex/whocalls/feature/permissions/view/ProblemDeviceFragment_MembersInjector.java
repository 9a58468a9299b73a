/*
 * Fills a ProblemDeviceFragment's view-model factory and feature-flag config fields. injectMembers
 * asks each provider for a value on every call and passes it to the matching static setter, the
 * factory first.
 */
package com.dorrarex.whocalls.feature.permissions.view;

import androidx.lifecycle.ViewModelProvider;

import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProblemDeviceFragment_MembersInjector implements MembersInjector<ProblemDeviceFragment> {
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private Provider<FeatureFlagsConfig> featureFlagsConfigProvider;

  public ProblemDeviceFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FeatureFlagsConfig> featureFlagsConfigProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.featureFlagsConfigProvider = featureFlagsConfigProvider;
  }

  @Override
  public void injectMembers(ProblemDeviceFragment instance) {
    // Nothing is cached here. Each injected fragment gets whatever instance the provider returns
    // at that moment, and a provider that throws leaves the config field unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectFeatureFlagsConfig(instance, featureFlagsConfigProvider.get());
  }

  public static void injectViewModelFactory(ProblemDeviceFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectFeatureFlagsConfig(ProblemDeviceFragment instance,
      FeatureFlagsConfig featureFlagsConfig) {
    instance.featureFlagsConfig = featureFlagsConfig;
  }
}
