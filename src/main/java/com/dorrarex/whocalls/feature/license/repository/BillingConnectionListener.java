package com.dorrarex.whocalls.feature.license.repository;

import com.android.billingclient.api.c;
import com.dorrarex.whocalls.feature.license.data.BillingLogger;
import com.dorrarex.whocalls.feature.license.data.exceptions.BillingClientDisconnectedException;
import com.dorrarex.whocalls.feature.license.data.exceptions.BillingException;

import io.reactivex.b;

import unnamed.Logger;

/**
 * Passes connection callbacks on to the emitter created in GoogleBillingDataSource.connect.
 */
class BillingConnectionListener implements c {
    final b emitter;

    BillingConnectionListener(GoogleBillingDataSource dataSource, b emitter) {
        this.emitter = emitter;
    }

    @Override
    public void a() {
        Logger.tag("GoogleBilling").info("onBillingServiceDisconnected");
        // Without this check, a late disconnect would signal an error to a subscriber that is
        // already gone.
        if (!emitter.isDisposed()) {
            emitter.a(new BillingClientDisconnectedException());
        }
    }

    @Override
    public void b(int resultCode) {
        Logger.tag("GoogleBilling").info("onBillingSetupFinished");
        // Only 0 counts as connected. Any other code is logged and reported as a BillingException
        // holding that code.
        if (resultCode == 0) {
            Logger.tag("GoogleBilling").info("BillingClient connected");
            emitter.b();
        } else {
            BillingLogger.logBillingResponse(resultCode);
            if (!emitter.isDisposed()) {
                emitter.a(new BillingException("Failed to setup to BillingClient: responseCode=" + resultCode, resultCode));
            }
        }
    }
}
