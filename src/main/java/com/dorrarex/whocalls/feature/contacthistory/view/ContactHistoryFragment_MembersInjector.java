/*
 * Dagger members injector that sets the fragment's viewModelFactory field. injectMembers takes a
 * factory from the provider on each call and passes it to the static injectViewModelFactory, which
 * performs the field assignment.
 */
package com.dorrarex.whocalls.feature.contacthistory.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactHistoryFragment_MembersInjector implements MembersInjector<ContactHistoryFragment> {
  private Provider<ViewModelProvider.Factory> viewModelFactory;

  public ContactHistoryFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactory) {
    this.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(ContactHistoryFragment instance) {
    injectViewModelFactory(instance, viewModelFactory.get());
  }

  public static void injectViewModelFactory(ContactHistoryFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Assigns the field directly, so the fragment's field must stay visible within this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
