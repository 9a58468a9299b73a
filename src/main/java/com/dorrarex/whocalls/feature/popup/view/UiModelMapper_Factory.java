/*
 * Dagger factory for CallInfoMapper: it holds a Context provider and a LocaleProvider provider,
 * and get() resolves both and hands them to newInstance.
 */
package com.dorrarex.whocalls.feature.popup.view;

import android.content.Context;

import com.dorrarex.whocalls.core.platform.locale.LocaleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for CallInfoMapper. Each get() call resolves Context and LocaleProvider again and returns
 * a new mapper.
 */
public final class UiModelMapper_Factory implements Factory<CallInfoMapper> {

    private final Provider<Context> contextProvider;
    private final Provider<LocaleProvider> localeProvider;

    public UiModelMapper_Factory(Provider<Context> contextProvider, Provider<LocaleProvider> localeProvider) {
        this.contextProvider = contextProvider;
        this.localeProvider = localeProvider;
    }

    @Override
    public CallInfoMapper get() {
        return newInstance(contextProvider.get(), localeProvider.get());
    }

    /**
     * Stores the providers without resolving them; nothing is fetched until get().
     */
    public static UiModelMapper_Factory create(Provider<Context> contextProvider, Provider<LocaleProvider> localeProvider) {
        return new UiModelMapper_Factory(contextProvider, localeProvider);
    }

    /**
     * Can be called directly when a Context and a LocaleProvider are already available; it passes
     * both to the CallInfoMapper constructor in the same order.
     */
    public static CallInfoMapper newInstance(Context context, LocaleProvider localeProvider) {
        return new CallInfoMapper(context, localeProvider);
    }
}
