/*
 * Provides RegionOfPhoneCallsFeature as a WhatsNewFeature: get() takes the feature from its
 * provider and returns it through the module's bindRegionOfPhoneCallsFeature.
 */
package com.dorrarex.whocalls.feature.whatsnew.di;

import com.dorrarex.whocalls.feature.whatsnew.feature.RegionOfPhoneCallsFeature;
import com.dorrarex.whocalls.feature.whatsnew.feature.WhatsNewFeature;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WhatsNewModule_ProvideRegionOfPhoneCallsFeatureFactory implements Factory<WhatsNewFeature> {
  private final WhatsNewModule module;

  private final Provider<RegionOfPhoneCallsFeature> featureProvider;

  public WhatsNewModule_ProvideRegionOfPhoneCallsFeatureFactory(WhatsNewModule module,
      Provider<RegionOfPhoneCallsFeature> featureProvider) {
    this.module = module;
    this.featureProvider = featureProvider;
  }

  @Override
  public WhatsNewFeature get() {
    // Each call queries the provider again, so the returned object is whatever that provider hands
    // out this time.
    return provideRegionOfPhoneCallsFeature(module, featureProvider.get());
  }

  /**
   * Only stores its arguments; neither the module nor the provider is used until get() runs.
   */
  public static WhatsNewModule_ProvideRegionOfPhoneCallsFeatureFactory create(
      WhatsNewModule module, Provider<RegionOfPhoneCallsFeature> featureProvider) {
    return new WhatsNewModule_ProvideRegionOfPhoneCallsFeatureFactory(module, featureProvider);
  }

  public static WhatsNewFeature provideRegionOfPhoneCallsFeature(WhatsNewModule instance,
      RegionOfPhoneCallsFeature feature) {
    // The binder returns its argument unchanged, so this fails with a NullPointerException only
    // when the provider gave null.
    return Preconditions.checkNotNull(instance.bindRegionOfPhoneCallsFeature(feature), "Cannot return null from a non-@Nullable @Provides method");
  }
}
