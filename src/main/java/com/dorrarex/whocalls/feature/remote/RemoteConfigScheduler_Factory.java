/*
 * Dagger factory for RemoteConfigScheduler. create() wraps the dispatcher and config providers,
 * and get() reads both and passes them to newInstance, which calls the constructor. The
 * constructor computes the execution window from the config at that moment, so each get() uses the
 * period and flex values current at that call.
 */
package com.dorrarex.whocalls.feature.remote;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.dorrarex.whocalls.core.platform.Config;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteConfigScheduler_Factory implements Factory<RemoteConfigScheduler> {
  private final Provider<FirebaseJobDispatcher> dispatcherProvider;

  private final Provider<Config> configProvider;

  public RemoteConfigScheduler_Factory(Provider<FirebaseJobDispatcher> dispatcherProvider,
      Provider<Config> configProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.configProvider = configProvider;
  }

  @Override
  public RemoteConfigScheduler get() {
    // Each provider is read once per call, dispatcher first, then config.
    return newInstance(dispatcherProvider.get(), configProvider.get());
  }

  public static RemoteConfigScheduler_Factory create(
      Provider<FirebaseJobDispatcher> dispatcherProvider, Provider<Config> configProvider) {
    return new RemoteConfigScheduler_Factory(dispatcherProvider, configProvider);
  }

  public static RemoteConfigScheduler newInstance(FirebaseJobDispatcher jobDispatcher,
      Config config) {
    return new RemoteConfigScheduler(jobDispatcher, config);
  }
}
