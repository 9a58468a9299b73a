/*
 * Provides SmsAntiPhishingFeature as a WhatsNewFeature by passing the provider's object through
 * the module's bindSmsAntiPhishingFeature.
 */
package com.dorrarex.whocalls.feature.whatsnew.di;

import com.dorrarex.whocalls.feature.whatsnew.feature.SmsAntiPhishingFeature;
import com.dorrarex.whocalls.feature.whatsnew.feature.WhatsNewFeature;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WhatsNewModule_ProvideSmsAntiPhishingFeatureFactory implements Factory<WhatsNewFeature> {
  private final WhatsNewModule module;

  private final Provider<SmsAntiPhishingFeature> featureProvider;

  public WhatsNewModule_ProvideSmsAntiPhishingFeatureFactory(WhatsNewModule module,
      Provider<SmsAntiPhishingFeature> featureProvider) {
    this.module = module;
    this.featureProvider = featureProvider;
  }

  @Override
  public WhatsNewFeature get() {
    // Queries featureProvider again on every get(); whether instances repeat depends on how that
    // provider is scoped.
    return provideSmsAntiPhishingFeature(module, featureProvider.get());
  }

  public static WhatsNewModule_ProvideSmsAntiPhishingFeatureFactory create(WhatsNewModule module,
      Provider<SmsAntiPhishingFeature> featureProvider) {
    // Creating the factory only stores the module and provider; nothing is resolved yet.
    return new WhatsNewModule_ProvideSmsAntiPhishingFeatureFactory(module, featureProvider);
  }

  public static WhatsNewFeature provideSmsAntiPhishingFeature(WhatsNewModule instance,
      SmsAntiPhishingFeature feature) {
    // checkNotNull raises a NullPointerException with this message if a null feature reaches the
    // binder.
    return Preconditions.checkNotNull(instance.bindSmsAntiPhishingFeature(feature), "Cannot return null from a non-@Nullable @Provides method");
  }
}
