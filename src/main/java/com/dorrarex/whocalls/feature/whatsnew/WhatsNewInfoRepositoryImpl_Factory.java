/*
 * Builds WhatsNewInfoRepositoryImpl instances for Dagger from four providers, one for each
 * constructor argument. get() queries every provider again on each call and passes the results to
 * newInstance, so each call constructs a new repository. create() builds the factory and
 * newInstance() builds the object, both without an existing factory instance.
 */
package com.dorrarex.whocalls.feature.whatsnew;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrarex.whocalls.core.platform.CustomizationConfig;
import com.dorrarex.whocalls.core.version.ReleaseVersionProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WhatsNewInfoRepositoryImpl_Factory implements Factory<WhatsNewInfoRepositoryImpl> {
  private final Provider<CustomizationConfig> configProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ReleaseVersionProvider> releaseVersionProvider;

  public WhatsNewInfoRepositoryImpl_Factory(Provider<CustomizationConfig> configProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<Context> contextProvider,
      Provider<ReleaseVersionProvider> releaseVersionProvider) {
    this.configProvider = configProvider;
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
    this.releaseVersionProvider = releaseVersionProvider;
  }

  @Override
  public WhatsNewInfoRepositoryImpl get() {
    // Provider results are passed in the constructor's order: config, preferences, context,
    // release version provider.
    return newInstance(configProvider.get(), preferencesProvider.get(), contextProvider.get(), releaseVersionProvider.get());
  }

  /**
   * Only stores the four providers; none of them is queried until get() runs.
   */
  public static WhatsNewInfoRepositoryImpl_Factory create(
      Provider<CustomizationConfig> configProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<Context> contextProvider,
      Provider<ReleaseVersionProvider> releaseVersionProvider) {
    return new WhatsNewInfoRepositoryImpl_Factory(configProvider, preferencesProvider, contextProvider, releaseVersionProvider);
  }

  /**
   * Direct constructor call that get() also uses, and it adds no steps of its own.
   */
  public static WhatsNewInfoRepositoryImpl newInstance(CustomizationConfig customizationConfig,
      SharedPreferences preferences, Context context,
      ReleaseVersionProvider releaseVersionProvider) {
    return new WhatsNewInfoRepositoryImpl(customizationConfig, preferences, context, releaseVersionProvider);
  }
}
