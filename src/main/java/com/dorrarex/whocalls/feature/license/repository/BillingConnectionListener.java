/*
 * Turns the billing client's connection callbacks into the result of a single RxJava Completable.
 * A zero result code completes the emitter. Any other code is logged and fails the emitter with a
 * BillingException that carries the code. A dropped service connection fails it with
 * BillingClientDisconnectedException.
 */
package com.dorrarex.whocalls.feature.license.repository;

import com.android.billingclient.api.BillingClientStateListener;
import com.dorrarex.whocalls.feature.license.data.BillingLogger;
import com.dorrarex.whocalls.feature.license.data.exceptions.BillingClientDisconnectedException;
import com.dorrarex.whocalls.feature.license.data.exceptions.BillingException;

import io.reactivex.CompletableEmitter;

import timber.log.Timber;

class BillingConnectionListener implements BillingClientStateListener {
    final CompletableEmitter emitter;

    BillingConnectionListener(GoogleBillingDataSource dataSource, CompletableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onBillingServiceDisconnected() {
        Timber.tag("GoogleBilling").i("onBillingServiceDisconnected");
        // The error paths check isDisposed because RxJava 2 sends an onError on a disposed emitter
        // to the global error handler instead of dropping it.
        if (!emitter.isDisposed()) {
            emitter.onError(new BillingClientDisconnectedException());
        }
    }

    @Override
    public void onBillingSetupFinished(int resultCode) {
        Timber.tag("GoogleBilling").i("onBillingSetupFinished");
        if (resultCode == 0) {
            Timber.tag("GoogleBilling").i("BillingClient connected");
            emitter.onComplete();
        } else {
            BillingLogger.logBillingResponse(resultCode);
            if (!emitter.isDisposed()) {
                emitter.onError(new BillingException("Failed to setup to BillingClient: responseCode=" + resultCode, resultCode));
            }
        }
    }
}
