/*
 * Holds one asynchronous call-filter request: the phone, request, MNC and MCC values, and a native
 * callback receiver created for this object. The constructor asks WhoCallsKsnProvider for that
 * receiver and fails if it comes back as 0. onInfoReceived and onInfoReceiveFail pass this object
 * to the Callback, so the handler can read the request values back. releaseNativeReceiver frees
 * the receiver once and shares a lock with the pointer getter.
 */
package com.dorrarex.whocalls.ksnprovider;

import com.dorrarex.components.utils.annotations.NotObfuscated;

import java.io.IOException;

@NotObfuscated
public class AsyncCallFilterListener {

    private final Callback mListener;
    private final String mKey;
    private final String mCallerId;
    private final int mMnc;
    private final int mMcc;
    /**
     * A value of 0 means no receiver, either never created or already released. Reads and writes
     * go through synchronized methods.
     */
    private long mNativeCallbackReceiverPointer;

    /**
     * All request fields are set before the native receiver is created from this object. getKey
     * returns the phone argument and getCallerId returns the request argument. Initialisation of
     * the native side may throw IOException.
     */
    public AsyncCallFilterListener(long ksnPointer, String phone, String request, int mnc, int mcc, Callback listener) throws IOException {
        mKey = phone;
        mCallerId = request;
        mMnc = mnc;
        mMcc = mcc;
        mListener = listener;
        mNativeCallbackReceiverPointer = WhoCallsKsnProvider.getNativeKsnCallbackReceiverForCallFilter(ksnPointer, this);
        // A 0 handle means the native side could not create the receiver. The constructor throws
        // instead of leaving an unusable object.
        if (mNativeCallbackReceiverPointer == 0L) {
            throw new IllegalStateException("Native callback receiver creation failed");
        }
    }

    public String getCallerId() {
        return mCallerId;
    }

    public String getKey() {
        return mKey;
    }

    public int getMcc() {
        return mMcc;
    }

    public int getMnc() {
        return mMnc;
    }

    /**
     * Synchronized with releaseNativeReceiver, so a caller never reads a handle while it is being
     * freed.
     */
    public synchronized long getNativeCallbackReceiverPointer() {
        return mNativeCallbackReceiverPointer;
    }

    public void onInfoReceiveFail(int status) {
        mListener.onInfoReceiveFail2(this, status);
    }

    /**
     * Both result arrays are passed on unchanged, with this listener as the first argument.
     */
    public void onInfoReceived(byte[] stats, byte[] questionnaire) {
        mListener.onInfoReceived2(this, stats, questionnaire);
    }

    /**
     * Safe to call more than once: after a successful free the handle is 0 and later calls do
     * nothing. If the free throws, the Throwable is swallowed and the handle stays non-zero, so a
     * later call tries again.
     */
    public synchronized void releaseNativeReceiver() {
        try {
            if (mNativeCallbackReceiverPointer != 0L) {
                WhoCallsKsnProvider.freeNativeKsnCallbackReceiverForCallFilter(mNativeCallbackReceiverPointer);
                mNativeCallbackReceiverPointer = 0L;
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Receives the outcome together with the listener that made the request.
     */
    public interface Callback {
        void onInfoReceiveFail2(AsyncCallFilterListener listener, int fail);

        void onInfoReceived2(AsyncCallFilterListener listener, byte[] result, byte[] interrogaion);
    }
}
