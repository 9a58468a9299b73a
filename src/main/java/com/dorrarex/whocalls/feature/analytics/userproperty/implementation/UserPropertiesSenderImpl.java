/*
 * Sends named user properties to Firebase Analytics, logging each name and value through Timber
 * under the "UserProperties" tag before forwarding the pair. The FirebaseAnalytics instance is
 * looked up once from the Context at construction, and every setProperty call reuses it.
 */
package com.dorrarex.whocalls.feature.analytics.userproperty.implementation;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dorrarex.whocalls.feature.analytics.userproperty.UserPropertySender;

import timber.log.Timber;

/**
 * Utility for updating user properties in Firebase Analytics service
 */
public final class UserPropertiesSenderImpl implements UserPropertySender {
    private final FirebaseAnalytics firebaseAnalytics;

    public UserPropertiesSenderImpl(final Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void setProperty(final String property, final String value) {
        Timber.tag("UserProperties").i("Updating property=[%s] with value=[%s]", property, value);
        firebaseAnalytics.setUserProperty(property, value);
    }
}
