/*
 * Dagger factory for ContactUseCaseImpl. It holds seven providers, one per constructor dependency,
 * and resolves all of them on every get to build a new use case. The argument order in get, create
 * and newInstance must match the constructor: mapper, contact info source, spam checker, contacts
 * loader, local spam repository, phone book watcher, number info provider. Some field names differ
 * from the matching newInstance parameter names, so pair them by position and type.
 */
package com.dorrarex.whocalls.feature.contactinfo.domain.implementation;

import com.dorrarex.whocalls.feature.contact.PhoneBookWatcher;
import com.dorrarex.whocalls.feature.spam.LocalSpamRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import unnamed.ContactInfoSource;
import unnamed.ContactsLoader;
import unnamed.NumberInfoProvider;
import unnamed.SpamChecker;

public final class ContactUseCaseImpl_Factory implements Factory<ContactUseCaseImpl> {
    private final Provider<ContactInfoMapper> mapperProvider;
    private final Provider<ContactInfoSource> contactInfoSourceProvider;
    private final Provider<SpamChecker> spamCheckerProvider;
    private final Provider<ContactsLoader> contactsLoaderProvider;
    private final Provider<LocalSpamRepository> spamRepositoryProvider;
    /**
     * Supplies the PhoneBookWatcher; newInstance receives it as phoneBookChangeWatcher.
     */
    private final Provider<PhoneBookWatcher> contactProvider;
    /**
     * Supplies the NumberInfoProvider; newInstance receives it as speedDialProvider.
     */
    private final Provider<NumberInfoProvider> numberInfoProvider;

    public ContactUseCaseImpl_Factory(Provider<ContactInfoMapper> mapperProvider, Provider<ContactInfoSource> contactInfoSourceProvider, Provider<SpamChecker> spamCheckerProvider, Provider<ContactsLoader> contactsLoaderProvider, Provider<LocalSpamRepository> spamRepositoryProvider, Provider<PhoneBookWatcher> contactProvider, Provider<NumberInfoProvider> numberInfoProvider) {
        this.mapperProvider = mapperProvider;
        this.contactInfoSourceProvider = contactInfoSourceProvider;
        this.spamCheckerProvider = spamCheckerProvider;
        this.contactsLoaderProvider = contactsLoaderProvider;
        this.spamRepositoryProvider = spamRepositoryProvider;
        this.contactProvider = contactProvider;
        this.numberInfoProvider = numberInfoProvider;
    }

    @Override
    public ContactUseCaseImpl get() {
        // Each provider's get runs once per call, in field order. A provider that builds new
        // objects therefore hands fresh dependencies to every use case.
        return newInstance(mapperProvider.get(), contactInfoSourceProvider.get(), spamCheckerProvider.get(), contactsLoaderProvider.get(), spamRepositoryProvider.get(), contactProvider.get(), numberInfoProvider.get());
    }

    /**
     * Builds the factory from the same seven providers, in the order the constructor takes them.
     */
    public static ContactUseCaseImpl_Factory create(Provider<ContactInfoMapper> mapperProvider, Provider<ContactInfoSource> contactInfoSourceProvider, Provider<SpamChecker> spamCheckerProvider, Provider<ContactsLoader> contactsLoaderProvider, Provider<LocalSpamRepository> spamRepositoryProvider, Provider<PhoneBookWatcher> contactProvider, Provider<NumberInfoProvider> numberInfoProvider) {
        return new ContactUseCaseImpl_Factory(mapperProvider, contactInfoSourceProvider, spamCheckerProvider, contactsLoaderProvider, spamRepositoryProvider, contactProvider, numberInfoProvider);
    }

    /**
     * Builds the use case directly from dependencies already in hand, in constructor order.
     */
    public static ContactUseCaseImpl newInstance(ContactInfoMapper mapper, ContactInfoSource contactInfoSource, SpamChecker spamChecker, ContactsLoader contactsLoader, LocalSpamRepository spamRepository, PhoneBookWatcher phoneBookChangeWatcher, NumberInfoProvider speedDialProvider) {
        return new ContactUseCaseImpl(mapper, contactInfoSource, spamChecker, contactsLoader, spamRepository, phoneBookChangeWatcher, speedDialProvider);
    }
}
