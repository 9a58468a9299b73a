/*
 * Exposes the module's activity through the Dagger Factory interface and defers to the module on
 * each request.
 */
package com.dorrarex.whocalls.feature.settings.about.agreementlist.di;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AgreementListAboutModule_ProvideActivityFactory implements Factory<AppCompatActivity> {
    private final AgreementListAboutModule module;

    public AgreementListAboutModule_ProvideActivityFactory(AgreementListAboutModule module) {
        this.module = module;
    }

    @Override
    public AppCompatActivity get() {
        // Nothing is cached here: each get reads the module's activity again through the static
        // method.
        return provideActivity(this.module);
    }

    public static AppCompatActivity provideActivity(AgreementListAboutModule instance) {
        // A null activity makes checkNotNull throw a NullPointerException with this message, so a
        // module built with null fails at the first request instead of passing null on.
        return (AppCompatActivity) Preconditions.checkNotNull(instance.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AgreementListAboutModule_ProvideActivityFactory create(AgreementListAboutModule module) {
        return new AgreementListAboutModule_ProvideActivityFactory(module);
    }
}
