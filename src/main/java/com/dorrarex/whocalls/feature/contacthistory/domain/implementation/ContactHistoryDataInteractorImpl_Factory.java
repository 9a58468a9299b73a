/*
 * Dagger factory that builds a ContactHistoryDomainImpl from a PartnerDataSource supplied by its
 * provider. Each get() constructs a new domain object, and newInstance builds one directly from a
 * data source the caller already has.
 */
package com.dorrarex.whocalls.feature.contacthistory.domain.implementation;

import dagger.internal.Factory;

import javax.inject.Provider;

import unnamed.PartnerDataSource;

public final class ContactHistoryDataInteractorImpl_Factory implements Factory<ContactHistoryDomainImpl> {
  private final Provider<PartnerDataSource> dataSource;

  public ContactHistoryDataInteractorImpl_Factory(Provider<PartnerDataSource> dataSource) {
    this.dataSource = dataSource;
  }

  @Override
  public ContactHistoryDomainImpl get() {
    return newInstance(dataSource.get());
  }

  public static ContactHistoryDomainImpl newInstance(PartnerDataSource dataSource) {
    return new ContactHistoryDomainImpl(dataSource);
  }

  /**
   * create only stores the provider; the data source is fetched again on each get().
   */
  public static ContactHistoryDataInteractorImpl_Factory create(
      Provider<PartnerDataSource> dataSource) {
    return new ContactHistoryDataInteractorImpl_Factory(dataSource);
  }
}
