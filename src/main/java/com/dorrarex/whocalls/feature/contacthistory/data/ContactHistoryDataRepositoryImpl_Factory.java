/*
 * Dagger factory that builds a ContactHistoryRepositoryImpl from a call log query and a mapper
 * from CallLogItem to ContactHistoryItem. get() takes one instance from each provider and passes
 * them to newInstance, which calls the constructor, so each get() yields a new repository. The
 * objects handed to it may still be shared, depending on how the providers are scoped.
 */
package com.dorrarex.whocalls.feature.contacthistory.data;

import io.reactivex.functions.Function;
import com.dorrarex.whocalls.CallLogItem;
import com.dorrarex.whocalls.sdk.CallLogQuery;

import dagger.internal.Factory;

import javax.inject.Provider;

import unnamed.ContactHistoryItem;

public final class ContactHistoryDataRepositoryImpl_Factory implements Factory<ContactHistoryRepositoryImpl> {
  private final Provider<CallLogQuery> sdk;

  private final Provider<Function<CallLogItem, ContactHistoryItem>> itemMapper;

  public ContactHistoryDataRepositoryImpl_Factory(Provider<CallLogQuery> sdk,
      Provider<Function<CallLogItem, ContactHistoryItem>> itemMapper) {
    this.sdk = sdk;
    this.itemMapper = itemMapper;
  }

  @Override
  public ContactHistoryRepositoryImpl get() {
    // The query provider is read before the mapper provider, matching the constructor's argument
    // order.
    return newInstance(sdk.get(), itemMapper.get());
  }

  public static ContactHistoryRepositoryImpl newInstance(CallLogQuery sdk,
      Function<CallLogItem, ContactHistoryItem> itemMapper) {
    return new ContactHistoryRepositoryImpl(sdk, itemMapper);
  }

  /**
   * create only wraps the providers; no dependency is resolved until get() is called.
   */
  public static ContactHistoryDataRepositoryImpl_Factory create(
      Provider<CallLogQuery> sdk,
      Provider<Function<CallLogItem, ContactHistoryItem>> itemMapper) {
    return new ContactHistoryDataRepositoryImpl_Factory(sdk, itemMapper);
  }
}
