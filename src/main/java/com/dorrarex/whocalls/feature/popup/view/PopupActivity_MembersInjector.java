/*
 * Dagger members injector that fills seven fields of an already created PopupActivity. The
 * constructor stores one provider per field. injectMembers resolves each provider once and writes
 * the result through the matching static inject method, in this order: platform, callsObserver,
 * actionListener, callDataSource, analytics, featureFlags and remoteConfig. The static methods
 * assign the fields directly, so those fields must be accessible from this package, and each
 * method can also set a single field on its own. Until injectMembers runs, the activity's fields
 * keep their default values.
 */
package com.dorrarex.whocalls.feature.popup.view;

import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig;
import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.popup.data.CallDataSource;
import com.dorrarex.whocalls.feature.popup.view.popup.PopupActionListener;
import com.dorrarex.whocalls.feature.remote.RemoteConfigDataProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PopupActivity_MembersInjector implements MembersInjector<PopupActivity> {

    /**
     * These provider fields are not final, but only the constructor assigns them.
     */
    private Provider<Platform> platformProvider;
    /**
     * Supplies the CallObserver that ends up in PopupActivity.callsObserver.
     */
    private Provider<CallObserver> callObserverProvider;
    private Provider<PopupActionListener> actionListenerProvider;
    private Provider<CallDataSource> callDataSourceProvider;
    private Provider<Analytics> analyticsProvider;
    private Provider<FeatureFlagsConfig> featureFlagsProvider;
    private Provider<RemoteConfigDataProvider> remoteConfigProvider;

    public PopupActivity_MembersInjector(Provider<Platform> platformProvider, Provider<CallObserver> callObserverProvider,
            Provider<PopupActionListener> actionListenerProvider, Provider<CallDataSource> callDataSourceProvider,
            Provider<Analytics> analyticsProvider, Provider<FeatureFlagsConfig> featureFlagsProvider,
            Provider<RemoteConfigDataProvider> remoteConfigProvider) {
        this.platformProvider = platformProvider;
        this.callObserverProvider = callObserverProvider;
        this.actionListenerProvider = actionListenerProvider;
        this.callDataSourceProvider = callDataSourceProvider;
        this.analyticsProvider = analyticsProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    public static void injectFeatureFlags(PopupActivity popupActivity, FeatureFlagsConfig featureFlags) {
        popupActivity.featureFlags = featureFlags;
    }

    public static void injectRemoteConfig(PopupActivity popupActivity, RemoteConfigDataProvider remoteConfig) {
        popupActivity.remoteConfig = remoteConfig;
    }

    public static void injectCallDataSource(PopupActivity popupActivity, CallDataSource callDataSource) {
        popupActivity.callDataSource = callDataSource;
    }

    public static void injectCallsObserver(PopupActivity popupActivity, CallObserver callsObserver) {
        popupActivity.callsObserver = callsObserver;
    }

    public static void injectActionListener(PopupActivity popupActivity, PopupActionListener actionListener) {
        popupActivity.actionListener = actionListener;
    }

    public static void injectAnalytics(PopupActivity popupActivity, Analytics analytics) {
        popupActivity.analytics = analytics;
    }

    /**
     * Every provider is queried on each call, so injecting the same activity twice overwrites
     * every field with whatever the providers return at that moment.
     */
    @Override
    public void injectMembers(PopupActivity instance) {
        injectPlatform(instance, this.platformProvider.get());
        injectCallsObserver(instance, this.callObserverProvider.get());
        injectActionListener(instance, this.actionListenerProvider.get());
        injectCallDataSource(instance, this.callDataSourceProvider.get());
        injectAnalytics(instance, this.analyticsProvider.get());
        injectFeatureFlags(instance, this.featureFlagsProvider.get());
        injectRemoteConfig(instance, this.remoteConfigProvider.get());
    }

    /**
     * Declared last but called first by injectMembers, so platform is set before the other six
     * fields.
     */
    public static void injectPlatform(PopupActivity popupActivity, Platform platform) {
        popupActivity.platform = platform;
    }
}
