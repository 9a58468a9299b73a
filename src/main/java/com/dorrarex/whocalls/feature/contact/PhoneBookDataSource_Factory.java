/*
 * Dagger factory that builds a PhoneBookWatcher from an SdkWrapper and an Android Context. create
 * only stores the two providers, and get resolves them and calls newInstance.
 */
package com.dorrarex.whocalls.feature.contact;

import android.content.Context;

import com.dorrarex.whocalls.sdk.SdkWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneBookDataSource_Factory implements Factory<PhoneBookWatcher> {

    private final Provider<SdkWrapper> wrapperProvider;

    private final Provider<Context> contextProvider;

    public PhoneBookDataSource_Factory(Provider<SdkWrapper> wrapperProvider,
            Provider<Context> contextProvider) {
        this.wrapperProvider = wrapperProvider;
        this.contextProvider = contextProvider;
    }

    public static PhoneBookWatcher newInstance(SdkWrapper wrapper,
            Context context) {
        return new PhoneBookWatcher(wrapper, context);
    }

    public static PhoneBookDataSource_Factory create(Provider<SdkWrapper> wrapperProvider,
            Provider<Context> contextProvider) {
        return new PhoneBookDataSource_Factory(wrapperProvider, contextProvider);
    }

    /**
     * Every call asks both providers for a value and builds a new watcher, so this class caches
     * nothing; any sharing comes from the providers.
     */
    @Override
    public PhoneBookWatcher get() {
        return newInstance(wrapperProvider.get(), contextProvider.get());
    }
}
