package com.norsavia.securestorage.fingerprint.impl;

import android.annotation.TargetApi;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import com.norsavia.securestorage.fingerprint.FingerprintOperationError;
import com.norsavia.securestorage.fingerprint.FingerprintOperationException;
import com.norsavia.securestorage.fingerprint.OperationController;

/**
 * Collects the outcome of one fingerprint authentication; startWaitResult blocks until it ends.
 * A result is kept only when the fingerprint was accepted.
 */
@TargetApi(Build.VERSION_CODES.M)
public class FingerprintCallback extends FingerprintManager.AuthenticationCallback implements OperationController {
    private final CancellationSignal mCancellationSignal = new CancellationSignal();
    private FingerprintManager.AuthenticationResult mResult;
    private boolean mDone;
    private boolean mSelfCancelled;

    public CancellationSignal getCancellationSignal() {
        return mCancellationSignal;
    }

    public synchronized void startWaitResult() throws FingerprintOperationException {
        try {
            while (!mDone) {
                wait();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new FingerprintOperationException(e, FingerprintOperationError.OperationCancel);
        }
    }

    public synchronized FingerprintManager.AuthenticationResult getResult() {
        return mResult;
    }

    public synchronized boolean isSelfCancelled() {
        return mSelfCancelled;
    }

    @Override
    public void cancelOperation() {
        synchronized (this) {
            mSelfCancelled = true;
        }
        mCancellationSignal.cancel();
        finish(null);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        finish(result);
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        finish(null);
    }

    private synchronized void finish(FingerprintManager.AuthenticationResult result) {
        if (!mDone) {
            mResult = result;
            mDone = true;
            notifyAll();
        }
    }
}
