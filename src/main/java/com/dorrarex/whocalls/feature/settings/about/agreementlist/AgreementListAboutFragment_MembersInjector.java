/*
 * Dagger members injector that fills the two @Inject fields of AgreementListAboutFragment.
 * injectMembers reads each provider once and writes the fields through the static helpers, which
 * assign them directly. This works because the fields are package-private and the injector is in
 * the same package.
 */
package com.dorrarex.whocalls.feature.settings.about.agreementlist;

import androidx.lifecycle.ViewModelProvider;

import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AgreementListAboutFragment_MembersInjector implements MembersInjector<AgreementListAboutFragment> {
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private Provider<FeatureFlagsConfig> featureFlagsConfigProvider;

  public AgreementListAboutFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FeatureFlagsConfig> featureFlagsConfigProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.featureFlagsConfigProvider = featureFlagsConfigProvider;
  }

  @Override
  public void injectMembers(AgreementListAboutFragment instance) {
    injectMViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMFeatureFlagsConfig(instance, featureFlagsConfigProvider.get());
  }

  /**
   * Being static, it lets a component inject a value it already holds without going through a
   * provider.
   */
  public static void injectMViewModelFactory(AgreementListAboutFragment instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.viewModelFactory = mViewModelFactory;
  }

  public static void injectMFeatureFlagsConfig(AgreementListAboutFragment instance,
      FeatureFlagsConfig mFeatureFlagsConfig) {
    instance.featureFlagsConfig = mFeatureFlagsConfig;
  }
}
