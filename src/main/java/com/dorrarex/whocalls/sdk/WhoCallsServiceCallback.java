/*
 * Service handler that makes readiness depend on EULA acceptance and SDK init, and keeps an
 * attached service in or out of the foreground. attach stores a weak reference to the service and
 * applies the foreground state at once. refreshForeground, called by SdkWrapperImpl after a forced
 * start, applies it again while the service is still reachable. The weak reference means this
 * callback does not keep the service from being collected.
 */
package com.dorrarex.whocalls.sdk;

import android.app.Service;

import com.dorrarex.whocalls.WhoCallsServiceHandler;
import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.dorrarex.whocalls.core.platform.notificator.DefaultNotificator;
import com.dorrarex.whocalls.feature.eula.EulaManager;

import dagger.Lazy;

import java.lang.ref.WeakReference;

public class WhoCallsServiceCallback implements WhoCallsServiceHandler {

    private final EulaManager eulaManager;

    private final Platform platform;
    private final SettingsStorage settings;
    private final DefaultNotificator notificator;

    private WeakReference<Service> serviceRef;

    private final Lazy<SdkWrapper> sdkWrapperLazy;

    WhoCallsServiceCallback(
            final DefaultNotificator notificator,
            final SettingsStorage settings,
            final EulaManager eulaManager,
            final Platform platform,
            final Lazy<SdkWrapper> sdkWrapperLazy
    ) {
        this.notificator = notificator;
        this.settings = settings;
        this.eulaManager = eulaManager;
        this.platform = platform;
        this.sdkWrapperLazy = sdkWrapperLazy;
    }

    /**
     * Without EULA acceptance it dismisses the notification and returns false before resolving the
     * Lazy SDK wrapper, so the wrapper is fetched only once the EULA has been accepted.
     */
    private boolean checkEulaAndInit() {
        if (!eulaManager.isEulaAccepted()) {
            notificator.dismiss();
            return false;
        }
        return sdkWrapperLazy.get().isInitialized();
    }

    private void updateForeground(final Service service) {
        // Foreground with the service notification when background work is not allowed or the
        // setting asks for it; otherwise foreground is dropped and the notification removed.
        if (isPlatformRestricted() || settings.isShowServiceNotification()) {
            service.startForeground(notificator.getNotificationId(), notificator.buildServiceNotification());
        } else {
            service.stopForeground(true);
        }
    }

    @Override
    public void attach(final Service service) {
        serviceRef = new WeakReference<>(service);

        updateForeground(service);
    }

    @Override
    public boolean isReady() {
        return checkEulaAndInit();
    }

    @Override
    public boolean isPlatformRestricted() {
        return !platform.isBackgroundWorkAllowed();
    }

    void refreshForeground() {
        // Read once into a local, so a concurrent attach cannot replace the reference between the
        // null check and get.
        final WeakReference<Service> weakServiceRef = this.serviceRef;
        if (weakServiceRef != null) {
            final Service serviceToRefresh = weakServiceRef.get();
            if (serviceToRefresh != null) {
                updateForeground(serviceToRefresh);
            }
        }
    }
}
