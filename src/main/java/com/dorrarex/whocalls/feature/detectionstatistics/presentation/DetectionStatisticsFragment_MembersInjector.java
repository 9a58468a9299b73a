/*
 * Fills in the fragment's view-model factory field when the injector runs. injectMembers takes a
 * value from the provider on every call and passes it to the static injectFactory, which assigns
 * the field directly.
 */
package com.dorrarex.whocalls.feature.detectionstatistics.presentation;

import com.dorrarex.whocalls.core.view.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetectionStatisticsFragment_MembersInjector implements MembersInjector<DetectionStatisticsFragment> {
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  public DetectionStatisticsFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Writes the field without checks, so the fragment's factory field must be non-private.
   */
  public static void injectFactory(DetectionStatisticsFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }

  @Override
  public void injectMembers(DetectionStatisticsFragment instance) {
    injectFactory(instance, viewModelFactoryProvider.get());
  }
}
