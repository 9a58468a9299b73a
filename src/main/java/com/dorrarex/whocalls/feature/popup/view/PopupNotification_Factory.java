/*
 * Dagger factory that builds PopupNotification from eleven dependencies, among them an Android
 * Context, the CallObserver, a PopupPositionManager and a TimeProvider. The constructor and
 * create() only store the providers. get() resolves each provider once, in field order, and hands
 * the values to newInstance, which always calls the PopupNotification constructor, so each get()
 * yields a new notification object. newInstance takes the same eleven values by position and can
 * be called with no providers at all. The constructor, create(), get() and newInstance() share one
 * parameter order, and all eleven types differ, so reordering only some of these lists leaves the
 * argument types mismatched.
 */
package com.dorrarex.whocalls.feature.popup.view;

import android.content.Context;

import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig;
import com.dorrarex.whocalls.core.navigation.UiLeavedNotifier;
import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.core.platform.time.TimeProvider;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.popup.domain.RateUsPopupInteractor;
import com.dorrarex.whocalls.feature.popup.view.popup.PopupActionListener;
import com.dorrarex.whocalls.feature.popup.view.position.PopupPositionManager;
import com.dorrarex.whocalls.feature.remote.RemoteConfigDataProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PopupNotification_Factory implements Factory<PopupNotification> {

    /**
     * Supplies the Android Context passed first to PopupNotification; which Context it is depends
     * on the binding, not on this class.
     */
    private final Provider<Context> contextProvider;
    private final Provider<Platform> platformProvider;
    /**
     * Holds RateUsPopupInteractor, the same type that CallsObserverImpl_Factory injects as its model.
     */
    private final Provider<RateUsPopupInteractor> popupDataProvider;
    /**
     * Supplies the same PopupActionListener type that PopupActivity_MembersInjector writes into
     * PopupActivity.
     */
    private final Provider<PopupActionListener> actionListenerProvider;
    /**
     * PopupActivity also receives a CallObserver through its members injector; whether the two
     * share one instance is decided by scoping outside this class.
     */
    private final Provider<CallObserver> callObserverProvider;
    /**
     * Supplies the PopupPositionManager passed as the sixth argument.
     */
    private final Provider<PopupPositionManager> positionerProvider;
    private final Provider<UiLeavedNotifier> uiLeavedNotifierProvider;
    private final Provider<Analytics> analyticsProvider;
    private final Provider<FeatureFlagsConfig> featureFlagsProvider;
    private final Provider<RemoteConfigDataProvider> remoteConfigProvider;
    /**
     * This field is itself a Provider of TimeProvider, so get() calls timeProvider.get() to obtain
     * the TimeProvider passed last.
     */
    private final Provider<TimeProvider> timeProvider;

    public PopupNotification_Factory(Provider<Context> contextProvider,
                                     Provider<Platform> platformProvider, Provider<RateUsPopupInteractor> popupDataProvider,
                                     Provider<PopupActionListener> actionListenerProvider, Provider<CallObserver> callObserverProvider,
                                     Provider<PopupPositionManager> positionerProvider,
                                     Provider<UiLeavedNotifier> uiLeavedNotifierProvider,
                                     Provider<Analytics> analyticsProvider,
                                     Provider<FeatureFlagsConfig> featureFlagsProvider,
                                     Provider<RemoteConfigDataProvider> remoteConfigProvider,
                                     Provider<TimeProvider> timeProvider) {
        this.contextProvider = contextProvider;
        this.platformProvider = platformProvider;
        this.popupDataProvider = popupDataProvider;
        this.actionListenerProvider = actionListenerProvider;
        this.callObserverProvider = callObserverProvider;
        this.positionerProvider = positionerProvider;
        this.uiLeavedNotifierProvider = uiLeavedNotifierProvider;
        this.analyticsProvider = analyticsProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.timeProvider = timeProvider;
    }

    /**
     * Resolves all eleven providers on every call, so dependencies bound without a scope can
     * differ between two notifications.
     */
    @Override
    public PopupNotification get() {
        return newInstance(contextProvider.get(), platformProvider.get(), popupDataProvider.get(),
                actionListenerProvider.get(), callObserverProvider.get(), positionerProvider.get(),
                uiLeavedNotifierProvider.get(), analyticsProvider.get(), featureFlagsProvider.get(),
                remoteConfigProvider.get(), timeProvider.get());
    }

    /**
     * Wraps the providers without resolving any of them; nothing is fetched until get() runs.
     */
    public static PopupNotification_Factory create(Provider<Context> contextProvider,
                                                   Provider<Platform> platformProvider,
                                                   Provider<RateUsPopupInteractor> popupDataProvider,
                                                   Provider<PopupActionListener> actionListenerProvider,
                                                   Provider<CallObserver> callObserverProvider,
                                                   Provider<PopupPositionManager> positionerProvider,
                                                   Provider<UiLeavedNotifier> uiLeavedNotifierProvider, Provider<Analytics> analyticsProvider,
                                                   Provider<FeatureFlagsConfig> featureFlagsProvider,
                                                   Provider<RemoteConfigDataProvider> remoteConfigProvider,
                                                   Provider<TimeProvider> timeProvider) {
        return new PopupNotification_Factory(contextProvider, platformProvider, popupDataProvider,
                actionListenerProvider, callObserverProvider, positionerProvider, uiLeavedNotifierProvider,
                analyticsProvider, featureFlagsProvider, remoteConfigProvider, timeProvider);
    }

    /**
     * The parameter named features receives the FeatureFlagsConfig that get() resolved from
     * featureFlagsProvider.
     */
    public static PopupNotification newInstance(Context context, Platform platform,
                                                RateUsPopupInteractor popupData, PopupActionListener actionListener,
                                                CallObserver callObserver, PopupPositionManager positioner,
                                                UiLeavedNotifier uiLeavedNotifier, Analytics analytics,
                                                FeatureFlagsConfig features, RemoteConfigDataProvider remoteConfig,
                                                TimeProvider timeProvider) {
        return new PopupNotification(context, platform, popupData, actionListener, callObserver, positioner,
                uiLeavedNotifier, analytics, features, remoteConfig, timeProvider);
    }
}
