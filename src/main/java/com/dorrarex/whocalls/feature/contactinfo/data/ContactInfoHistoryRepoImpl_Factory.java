/*
 * Dagger factory that holds a CallLogQuery provider and builds a new ContactInfoHistoryRepoImpl on
 * each get(), reading the provider at that moment. newInstance builds one directly from a query.
 */
package com.dorrarex.whocalls.feature.contactinfo.data;

import com.dorrarex.whocalls.sdk.CallLogQuery;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactInfoHistoryRepoImpl_Factory implements Factory<ContactInfoHistoryRepoImpl> {
  private final Provider<CallLogQuery> sdk;

  public ContactInfoHistoryRepoImpl_Factory(Provider<CallLogQuery> sdk) {
    this.sdk = sdk;
  }

  @Override
  public ContactInfoHistoryRepoImpl get() {
    return newInstance(sdk.get());
  }

  public static ContactInfoHistoryRepoImpl newInstance(CallLogQuery sdk) {
    return new ContactInfoHistoryRepoImpl(sdk);
  }

  public static ContactInfoHistoryRepoImpl_Factory create(Provider<CallLogQuery> sdk) {
    return new ContactInfoHistoryRepoImpl_Factory(sdk);
  }
}
