/*
 * Fills the single viewModelFactory field of a PermissionsFragment. injectMembers fetches one
 * factory from the provider on each call and passes it to the static setter, which can also be
 * used directly with a ready factory.
 */
package com.dorrarex.whocalls.feature.permissions.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PermissionsFragment_MembersInjector implements MembersInjector<PermissionsFragment> {
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PermissionsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(PermissionsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(PermissionsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
