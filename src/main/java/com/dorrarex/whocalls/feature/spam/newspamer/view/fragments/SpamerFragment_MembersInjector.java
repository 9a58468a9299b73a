/*
 * Fills SpamerFragment's two @Inject fields for Dagger's MembersInjector. injectMembers calls
 * get() on each provider once per call, platform first and then the view-model factory. Each
 * result goes to a static setter that writes the package-private field directly, and the setters
 * can also be called on their own.
 */
package com.dorrarex.whocalls.feature.spam.newspamer.view.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.dorrarex.whocalls.core.platform.Platform;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpamerFragment_MembersInjector implements MembersInjector<SpamerFragment> {
  private Provider<Platform> platformProvider;

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SpamerFragment_MembersInjector(
      Provider<Platform> platformProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.platformProvider = platformProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(SpamerFragment instance) {
    injectMPlatform(instance, platformProvider.get());
    injectMViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectMPlatform(SpamerFragment instance, Platform mPlatform) {
    instance.platform = mPlatform;
  }

  public static void injectMViewModelFactory(
      SpamerFragment instance, ViewModelProvider.Factory mViewModelFactory) {
    instance.viewModelFactory = mViewModelFactory;
  }
}
