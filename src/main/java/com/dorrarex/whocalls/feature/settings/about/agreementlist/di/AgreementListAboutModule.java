/*
 * Keeps the activity given at construction and returns that same reference from getActivity, which
 * the activity factory reads on every request.
 */
package com.dorrarex.whocalls.feature.settings.about.agreementlist.di;

import androidx.appcompat.app.AppCompatActivity;

public final class AgreementListAboutModule {

    private final AppCompatActivity activity;

    public AgreementListAboutModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    public final AppCompatActivity getActivity() {
        return activity;
    }
}
