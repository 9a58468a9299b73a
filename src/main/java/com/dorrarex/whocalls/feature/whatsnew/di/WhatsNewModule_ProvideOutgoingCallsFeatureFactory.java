/*
 * Provides OutgoingCallsFeature as a WhatsNewFeature by taking it from its provider and passing it
 * through the module's bindOutgoingCallsFeature.
 */
package com.dorrarex.whocalls.feature.whatsnew.di;

import com.dorrarex.whocalls.feature.whatsnew.feature.OutgoingCallsFeature;
import com.dorrarex.whocalls.feature.whatsnew.feature.WhatsNewFeature;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WhatsNewModule_ProvideOutgoingCallsFeatureFactory implements Factory<WhatsNewFeature> {
  private final WhatsNewModule module;

  private final Provider<OutgoingCallsFeature> featureProvider;

  public WhatsNewModule_ProvideOutgoingCallsFeatureFactory(WhatsNewModule module,
      Provider<OutgoingCallsFeature> featureProvider) {
    this.module = module;
    this.featureProvider = featureProvider;
  }

  @Override
  public WhatsNewFeature get() {
    // Queries featureProvider again on every call, then delegates to the static method below.
    return provideOutgoingCallsFeature(module, featureProvider.get());
  }

  /**
   * Only stores the module and provider; no feature is built until get() runs.
   */
  public static WhatsNewModule_ProvideOutgoingCallsFeatureFactory create(WhatsNewModule module,
      Provider<OutgoingCallsFeature> featureProvider) {
    return new WhatsNewModule_ProvideOutgoingCallsFeatureFactory(module, featureProvider);
  }

  public static WhatsNewFeature provideOutgoingCallsFeature(WhatsNewModule instance,
      OutgoingCallsFeature feature) {
    // A null feature passes through the binder unchanged and is rejected here with a
    // NullPointerException.
    return Preconditions.checkNotNull(instance.bindOutgoingCallsFeature(feature), "Cannot return null from a non-@Nullable @Provides method");
  }
}
