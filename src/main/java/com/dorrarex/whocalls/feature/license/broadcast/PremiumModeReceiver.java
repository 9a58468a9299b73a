package com.dorrarex.whocalls.feature.license.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrarex.whocalls.core.di.Injector;
import com.dorrarex.whocalls.feature.sms.antiphishing.domain.SmsAntiPhishingInteractor;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Receives PremiumBroadcastSender's broadcast. The SMS protection is only available with premium, so
 * its state is worked out again whenever premium mode is switched on or off.
 */
public class PremiumModeReceiver extends BroadcastReceiver {

    @Inject
    SmsAntiPhishingInteractor smsAntiPhishingInteractor;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!PremiumBroadcastSender.ACTION_PREMIUM_MODE_CHANGED.equals(intent.getAction())) {
            return;
        }
        Injector.getAppComponent().inject(this);
        Timber.tag("License").d("premium mode changed: %s",
                intent.getBooleanExtra(PremiumBroadcastSender.EXTRA_PREMIUM, false));
        // The SMS scan asks the SDK, which may still be starting: wait for it off the main thread.
        final PendingResult result = goAsync();
        new Thread(() -> {
            try {
                smsAntiPhishingInteractor.refresh();
            } finally {
                result.finish();
            }
        }).start();
    }
}
