/*
 * Gates Firebase, cloud messaging and analytics on whether the EULA was ever accepted. configure
 * reads that flag once per call. When the flag is set, it initializes FirebaseApp on the
 * application context and passes forceInit to cloud messaging auto-init. In every case it switches
 * analytics to match the flag.
 */
package com.dorrarex.whocalls.core;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.dorrarex.whocalls.core.mobileservices.CloudMessagingConfigurator;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.eula.EulaManager;

import timber.log.Timber;

public final class SensitiveDataConfigurator {

    private final Context context;
    private final EulaManager eulaManager;
    private final Analytics analytics;
    private final CloudMessagingConfigurator cloudMessagingConfigurator;

    /**
     * Limits onAppStart to one call per instance, even if configure runs several times with the
     * EULA accepted.
     */
    private boolean analyticsInitialized;

    public SensitiveDataConfigurator(Context context, EulaManager eulaManager,
                                     Analytics analytics, CloudMessagingConfigurator
                                             cloudMessagingConfigurator) {
        this.context = context;
        this.eulaManager = eulaManager;
        this.analytics = analytics;
        this.cloudMessagingConfigurator = cloudMessagingConfigurator;
    }

    private void updateAnalytics(boolean isEnabled) {
        Timber.tag("Analytics").i("Analytics state (isEnabled: " + isEnabled + ")");
        if (isEnabled) {
            analytics.onEventQueued();
            if (!analyticsInitialized) {
                analytics.onAppStart();
                analyticsInitialized = true;
            }
        } else {
            // With the EULA never accepted, only onRefresh runs and analyticsInitialized keeps its
            // value.
            analytics.onRefresh();
        }
    }

    private void updateCloudMessaging(boolean isEnabled) {
        Timber.tag("CloudMessaging").i("Changing cloud Messaging state (force: " + isEnabled + ")");
        cloudMessagingConfigurator.setAutoInitEnabled(isEnabled);
    }

    public final void configure(boolean forceInit) {
        final boolean isEulaAgreed = eulaManager.isEulaAcceptedOnce();

        if (isEulaAgreed) {
            // Firebase is set up before cloud messaging is touched, and only after acceptance, so
            // without the EULA neither step runs.
            FirebaseApp.initializeApp(context.getApplicationContext());
            // true applies the resolved mobile service at once; false falls back to init().
            updateCloudMessaging(forceInit);
        }

        updateAnalytics(isEulaAgreed);
    }
}
