/*
 * Dagger factory for DetectionStatisticsRepoImpl. create keeps three providers, and each get pulls
 * remote config, SharedPreferences and TimeProvider from them and constructs a new repository.
 */
package com.dorrarex.whocalls.feature.detectionstatistics.data;

import android.content.SharedPreferences;

import com.dorrarex.whocalls.core.platform.time.TimeProvider;
import com.dorrarex.whocalls.feature.remote.RemoteConfigDataProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetectionStatisticsRepoImpl_Factory implements Factory<DetectionStatisticsRepoImpl> {
  private final Provider<RemoteConfigDataProvider> remoteConfigProvider;

  /**
   * Supplies the preferences that hold the last display time.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<TimeProvider> timeProvider;

  public DetectionStatisticsRepoImpl_Factory(Provider<RemoteConfigDataProvider> remoteConfigProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<TimeProvider> timeProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.preferencesProvider = preferencesProvider;
    this.timeProvider = timeProvider;
  }

  public static DetectionStatisticsRepoImpl newInstance(RemoteConfigDataProvider remoteConfig,
      SharedPreferences preferences, TimeProvider timeProvider) {
    return new DetectionStatisticsRepoImpl(remoteConfig, preferences, timeProvider);
  }

  /**
   * Only wraps the providers; none is asked for a value until get runs.
   */
  public static DetectionStatisticsRepoImpl_Factory create(
      Provider<RemoteConfigDataProvider> remoteConfigProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<TimeProvider> timeProvider) {
    return new DetectionStatisticsRepoImpl_Factory(remoteConfigProvider, preferencesProvider, timeProvider);
  }

  @Override
  public DetectionStatisticsRepoImpl get() {
    // Each call queries all three providers again, so two gets can yield repositories backed by
    // different instances if the providers return new ones.
    return newInstance(remoteConfigProvider.get(), preferencesProvider.get(), timeProvider.get());
  }
}
