/*
 * Sets the view model factory on a SpamListFragment. injectMembers asks the provider for a factory
 * on each call and passes it to injectFactory, which writes it straight into the fragment's
 * factory field, so that field must stay visible to this package.
 */
package com.dorrarex.whocalls.feature.spam.list.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpamListFragment_MembersInjector
    implements MembersInjector<SpamListFragment> {
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SpamListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(SpamListFragment instance) {
    injectFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectFactory(SpamListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.factory = viewModelFactory;
  }
}
