/*
 * Starts services only after the EULA has been accepted. If it has, it queues an unforced start
 * request on the SDK wrapper and returns without waiting. If not, it dismisses the notificator's
 * notification and starts nothing.
 */
package com.dorrarex.whocalls.sdk;

import com.dorrarex.whocalls.core.platform.notificator.DefaultNotificator;
import com.dorrarex.whocalls.feature.eula.EulaManager;

import timber.log.Timber;

public final class ServicesStarterImpl implements ServicesStarter {
    private final SdkWrapper sdkWrapper;

    private final EulaManager eulaManager;

    private final DefaultNotificator notificator;

    public ServicesStarterImpl(
            final SdkWrapper sdkWrapper,
            final EulaManager eulaManager,
            final DefaultNotificator notificator
    ) {
        this.sdkWrapper = sdkWrapper;
        this.eulaManager = eulaManager;
        this.notificator = notificator;
    }

    @Override
    public void start() {
        if (eulaManager.isEulaAccepted()) {
            Timber.d("EULA is accepted, try start services");
            // False means unforced: a running service is left alone, and a start that already
            // succeeded is not repeated.
            sdkWrapper.tryStartServicesAfterSdkInitAsync(false);
        } else {
            Timber.d("EULA is NOT accepted, show EULA notification");
            notificator.dismiss();
        }
    }
}
