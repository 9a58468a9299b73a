/*
 * Dagger factory that builds a ContactInfoRepoImpl from a phone number data source and a mapper
 * from LookupResult to PhoneNumberInfo. get() reads the data source provider before the mapper
 * provider and constructs a new repository each time. create only stores the providers, and
 * newInstance builds a repository directly from dependencies that are already at hand.
 */
package com.dorrarex.whocalls.feature.contactinfo.data;

import io.reactivex.functions.Function;
import com.dorrarex.whocalls.feature.contact.LookupResult;
import com.dorrarex.whocalls.feature.contact.PhoneNumberDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import unnamed.PhoneNumberInfo;

public final class ContactInfoRepoImpl_Factory implements Factory<ContactInfoRepoImpl> {
  private final Provider<PhoneNumberDataSource> contactRepository;

  private final Provider<Function<LookupResult, PhoneNumberInfo>> mapper;

  public ContactInfoRepoImpl_Factory(Provider<PhoneNumberDataSource> contactRepository,
      Provider<Function<LookupResult, PhoneNumberInfo>> mapper) {
    this.contactRepository = contactRepository;
    this.mapper = mapper;
  }

  @Override
  public ContactInfoRepoImpl get() {
    // Both providers are read on every call, so an unscoped mapper or data source is also created
    // fresh for each repository.
    return newInstance(contactRepository.get(), mapper.get());
  }

  public static ContactInfoRepoImpl newInstance(PhoneNumberDataSource contactRepository,
      Function<LookupResult, PhoneNumberInfo> mapper) {
    return new ContactInfoRepoImpl(contactRepository, mapper);
  }

  public static ContactInfoRepoImpl_Factory create(Provider<PhoneNumberDataSource> contactRepository,
      Provider<Function<LookupResult, PhoneNumberInfo>> mapper) {
    return new ContactInfoRepoImpl_Factory(contactRepository, mapper);
  }
}
