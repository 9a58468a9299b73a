/*
 * Supplies locales: the current one is read through the held Context, and the US one is the
 * constant Locale.US.
 */
package com.dorrarex.whocalls.core.platform.locale;

import android.content.Context;

import java.util.Locale;

import unnamed.ContextUtils;

/**
 * Base localisation provider
 */
public final class LocaleProviderImpl implements LocaleProvider {
    private final Context context;

    public LocaleProviderImpl(Context context) {
        this.context = context;
    }

    @Override
    public Locale getUsLocale() {
        return Locale.US;
    }

    @Override
    public Locale getLocale() {
        // Nothing is cached here, so each call asks ContextUtils again and sees any locale change
        // since the last call.
        return ContextUtils.getCurrentLocale(context);
    }
}
