/*
 * Fills CategoriesFragment's viewModelFactory field for Dagger's MembersInjector. injectMembers
 * takes one factory from the provider per call and passes it to the static
 * injectMViewModelFactory, which writes the package-private field directly and can also be called
 * on its own.
 */
package com.dorrarex.whocalls.feature.spam.newspamer.view.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoriesFragment_MembersInjector implements MembersInjector<CategoriesFragment> {
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CategoriesFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(CategoriesFragment instance) {
    injectMViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectMViewModelFactory(
      CategoriesFragment instance, ViewModelProvider.Factory mViewModelFactory) {
    instance.viewModelFactory = mViewModelFactory;
  }
}
