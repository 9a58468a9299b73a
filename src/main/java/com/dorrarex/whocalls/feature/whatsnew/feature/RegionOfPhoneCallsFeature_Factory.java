/*
 * Dagger Factory for RegionOfPhoneCallsFeature, whose dependencies are the What's New repository,
 * the activity, the feature-flags config and the remote config data provider. get() resolves each
 * provider once per call and forwards the values to newInstance, which calls the constructor.
 * Unlike the other feature factories here, the repository comes first, so the order is repository,
 * activity, config, remoteConfig in the constructor, create and newInstance alike.
 */
package com.dorrarex.whocalls.feature.whatsnew.feature;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig;
import com.dorrarex.whocalls.feature.remote.RemoteConfigDataProvider;
import com.dorrarex.whocalls.feature.whatsnew.WhatsNewInfoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegionOfPhoneCallsFeature_Factory implements Factory<RegionOfPhoneCallsFeature> {
  private final Provider<WhatsNewInfoRepository> repositoryProvider;

  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<FeatureFlagsConfig> configProvider;

  private final Provider<RemoteConfigDataProvider> remoteConfigProvider;

  public RegionOfPhoneCallsFeature_Factory(Provider<WhatsNewInfoRepository> repositoryProvider,
      Provider<AppCompatActivity> activityProvider, Provider<FeatureFlagsConfig> configProvider,
      Provider<RemoteConfigDataProvider> remoteConfigProvider) {
    this.repositoryProvider = repositoryProvider;
    this.activityProvider = activityProvider;
    this.configProvider = configProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public RegionOfPhoneCallsFeature get() {
    // Called each time a RegionOfPhoneCallsFeature is requested; every call builds a new instance
    // and caches nothing itself.
    return newInstance(repositoryProvider.get(), activityProvider.get(), configProvider.get(), remoteConfigProvider.get());
  }

  public static RegionOfPhoneCallsFeature_Factory create(
      Provider<WhatsNewInfoRepository> repositoryProvider,
      Provider<AppCompatActivity> activityProvider, Provider<FeatureFlagsConfig> configProvider,
      Provider<RemoteConfigDataProvider> remoteConfigProvider) {
    return new RegionOfPhoneCallsFeature_Factory(repositoryProvider, activityProvider, configProvider, remoteConfigProvider);
  }

  public static RegionOfPhoneCallsFeature newInstance(WhatsNewInfoRepository repository,
      AppCompatActivity activity, FeatureFlagsConfig config, RemoteConfigDataProvider remoteConfig) {
    return new RegionOfPhoneCallsFeature(repository, activity, config, remoteConfig);
  }
}
