/*
 * Provides YearlySubscriptionFeature as a WhatsNewFeature: get() takes the feature from its
 * provider and hands it through the module's bindYearlySubscriptionFeature unchanged.
 */
package com.dorrarex.whocalls.feature.whatsnew.di;

import com.dorrarex.whocalls.feature.whatsnew.feature.WhatsNewFeature;
import com.dorrarex.whocalls.feature.whatsnew.feature.YearlySubscriptionFeature;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WhatsNewModule_ProvideYearlySubscriptionFeatureFactory implements Factory<WhatsNewFeature> {
  private final WhatsNewModule module;

  private final Provider<YearlySubscriptionFeature> featureProvider;

  public WhatsNewModule_ProvideYearlySubscriptionFeatureFactory(WhatsNewModule module,
      Provider<YearlySubscriptionFeature> featureProvider) {
    this.module = module;
    this.featureProvider = featureProvider;
  }

  @Override
  public WhatsNewFeature get() {
    // The provider is called again on every get(), and the static method below does the binding
    // and the null check.
    return provideYearlySubscriptionFeature(module, featureProvider.get());
  }

  public static WhatsNewModule_ProvideYearlySubscriptionFeatureFactory create(WhatsNewModule module,
      Provider<YearlySubscriptionFeature> featureProvider) {
    // Only stores the module and the feature provider; nothing is built here.
    return new WhatsNewModule_ProvideYearlySubscriptionFeatureFactory(module, featureProvider);
  }

  public static WhatsNewFeature provideYearlySubscriptionFeature(WhatsNewModule instance,
      YearlySubscriptionFeature feature) {
    // Throws a NullPointerException with this message when the binder returns null, which means
    // the feature passed in was null.
    return Preconditions.checkNotNull(instance.bindYearlySubscriptionFeature(feature), "Cannot return null from a non-@Nullable @Provides method");
  }
}
