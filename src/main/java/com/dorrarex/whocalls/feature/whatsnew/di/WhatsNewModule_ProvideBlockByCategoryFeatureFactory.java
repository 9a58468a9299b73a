/*
 * Provides BlockByCategoryFeature as a WhatsNewFeature: get() takes the feature from its provider
 * and passes it through the module's binder, which returns it unchanged.
 */
package com.dorrarex.whocalls.feature.whatsnew.di;

import com.dorrarex.whocalls.feature.whatsnew.feature.BlockByCategoryFeature;
import com.dorrarex.whocalls.feature.whatsnew.feature.WhatsNewFeature;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WhatsNewModule_ProvideBlockByCategoryFeatureFactory implements Factory<WhatsNewFeature> {
  private final WhatsNewModule module;

  private final Provider<BlockByCategoryFeature> featureProvider;

  public WhatsNewModule_ProvideBlockByCategoryFeatureFactory(WhatsNewModule module,
      Provider<BlockByCategoryFeature> featureProvider) {
    this.module = module;
    this.featureProvider = featureProvider;
  }

  @Override
  public WhatsNewFeature get() {
    // The provider is called again on every get(), so whether the feature object is shared depends
    // on how that provider is scoped.
    return provideBlockByCategoryFeature(module, featureProvider.get());
  }

  public static WhatsNewModule_ProvideBlockByCategoryFeatureFactory create(WhatsNewModule module,
      Provider<BlockByCategoryFeature> featureProvider) {
    return new WhatsNewModule_ProvideBlockByCategoryFeatureFactory(module, featureProvider);
  }

  public static WhatsNewFeature provideBlockByCategoryFeature(WhatsNewModule instance,
      BlockByCategoryFeature feature) {
    // Throws a NullPointerException with this message if the binder returns null, which happens
    // only when the feature passed in is null.
    return Preconditions.checkNotNull(instance.bindBlockByCategoryFeature(feature), "Cannot return null from a non-@Nullable @Provides method");
  }
}
