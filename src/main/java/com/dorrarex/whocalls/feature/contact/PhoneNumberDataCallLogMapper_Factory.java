/*
 * Dagger factory that produces CallFactory instances from a LocaleProvider and a
 * PhoneNumberFormatter. create stores the providers, get resolves them, and newInstance calls the
 * constructor directly.
 */
package com.dorrarex.whocalls.feature.contact;

import com.dorrarex.whocalls.core.platform.locale.LocaleProvider;
import com.dorrarex.whocalls.feature.spam.util.PhoneNumberFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneNumberDataCallLogMapper_Factory implements Factory<CallFactory> {

    private final Provider<LocaleProvider> localeProviderField;

    /**
     * Supplies the PhoneNumberFormatter that becomes CallFactory's second constructor argument.
     */
    private final Provider<PhoneNumberFormatter> spamUtilsProvider;

    public PhoneNumberDataCallLogMapper_Factory(Provider<LocaleProvider> localeProviderField,
            Provider<PhoneNumberFormatter> spamUtilsProvider) {
        this.localeProviderField = localeProviderField;
        this.spamUtilsProvider = spamUtilsProvider;
    }

    public static CallFactory newInstance(LocaleProvider localeProvider,
            PhoneNumberFormatter spamUtils) {
        return new CallFactory(localeProvider, spamUtils);
    }

    /**
     * Only wraps the providers; no dependency is resolved until get runs.
     */
    public static PhoneNumberDataCallLogMapper_Factory create(
            Provider<LocaleProvider> localeProviderField,
            Provider<PhoneNumberFormatter> spamUtilsProvider) {
        return new PhoneNumberDataCallLogMapper_Factory(localeProviderField, spamUtilsProvider);
    }

    /**
     * Resolves the locale provider first and then the formatter, and builds a new CallFactory on
     * each call, keeping nothing between calls.
     */
    @Override
    public CallFactory get() {
        return newInstance(localeProviderField.get(), spamUtilsProvider.get());
    }
}
