/*
 * Fills three fields of a SpamAlertPermissionFragment: a view-model factory, an SdkWrapper and the
 * feature-flag config. injectMembers fetches one value from each provider per call and writes them
 * in that order through static setters. Those setters can also be called directly, without
 * providers, for example in a test.
 */
package com.dorrarex.whocalls.feature.permissions.view;

import androidx.lifecycle.ViewModelProvider;

import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig;
import com.dorrarex.whocalls.sdk.SdkWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpamAlertPermissionFragment_MembersInjector implements MembersInjector<SpamAlertPermissionFragment> {
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private Provider<SdkWrapper> sdkWrapperProvider;

  private Provider<FeatureFlagsConfig> featureFlagsConfigProvider;

  public SpamAlertPermissionFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SdkWrapper> sdkWrapperProvider,
      Provider<FeatureFlagsConfig> featureFlagsConfigProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.sdkWrapperProvider = sdkWrapperProvider;
    this.featureFlagsConfigProvider = featureFlagsConfigProvider;
  }

  @Override
  public void injectMembers(SpamAlertPermissionFragment instance) {
    // The values are not checked, so a provider that returns null leaves its field null. If a
    // provider throws, the fields written before it stay set and the later ones are left
    // unchanged.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSdkWrapper(instance, sdkWrapperProvider.get());
    injectFeatureFlagsConfig(instance, featureFlagsConfigProvider.get());
  }

  public static void injectViewModelFactory(SpamAlertPermissionFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSdkWrapper(SpamAlertPermissionFragment instance,
      SdkWrapper sdkWrapper) {
    instance.sdkWrapper = sdkWrapper;
  }

  public static void injectFeatureFlagsConfig(SpamAlertPermissionFragment instance,
      FeatureFlagsConfig featureFlagsConfig) {
    instance.featureFlagsConfig = featureFlagsConfig;
  }
}
