/*
 * Dagger factory that builds a ContactHistoryViewModel around a ContactHistoryDomain. Each get()
 * reads the provider once and constructs a new view model, and create only stores the provider for
 * later use.
 */
package com.dorrarex.whocalls.feature.contacthistory.view;

import dagger.internal.Factory;

import javax.inject.Provider;

import unnamed.ContactHistoryDomain;

public final class ContactHistoryViewModel_Factory implements Factory<ContactHistoryViewModel> {
  private final Provider<ContactHistoryDomain> useCases;

  public ContactHistoryViewModel_Factory(Provider<ContactHistoryDomain> useCases) {
    this.useCases = useCases;
  }

  @Override
  public ContactHistoryViewModel get() {
    return newInstance(useCases.get());
  }

  public static ContactHistoryViewModel newInstance(ContactHistoryDomain useCases) {
    return new ContactHistoryViewModel(useCases);
  }

  public static ContactHistoryViewModel_Factory create(Provider<ContactHistoryDomain> useCases) {
    return new ContactHistoryViewModel_Factory(useCases);
  }
}
