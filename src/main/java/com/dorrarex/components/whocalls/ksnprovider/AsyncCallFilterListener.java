/*
 * Binds one asynchronous call-filter statistics request to a Java result listener. The constructor
 * asks WhoCallsKsnProvider for a native callback receiver tied to this object and keeps its
 * pointer, which is the only value getCallFilterStatisticsForCallerAsync reads from it.
 * onInfoReceived and onInfoReceiveFail forward the bytes or the failure code to the
 * CallFilterResultListener, passing this object as the source so one listener can serve many
 * requests. The native receiver is freed only when releaseNativeReceiver is called.
 */
package com.dorrarex.components.whocalls.ksnprovider;

import android.support.annotation.NonNull;

import com.dorrarex.components.utils.annotations.NotObfuscated;

import java.io.IOException;

@NotObfuscated
public class AsyncCallFilterListener {

    private static final String TAG = AsyncCallFilterListener.class.getSimpleName();
    private final String mKey;
    private final String mCallerId;
    private final int mMnc;
    private final int mMcc;

    public interface CallFilterResultListener {
        void onResultReceiveFail(@NonNull AsyncCallFilterListener source, int resultCode);

        void onResultReceive(@NonNull AsyncCallFilterListener source,
                             byte[] statisticJson,
                             byte[] questionnaireJson);
    }

    private final CallFilterResultListener mResultReceiver;
    private final long mNativeCallbackReceiver;

    public AsyncCallFilterListener(long httpClientKey,
                                   String key,
                                   String callerId,
                                   int mnc,
                                   int mcc,
                                   @NonNull CallFilterResultListener receiver) throws IOException {
        // Every field except the pointer is set before this object is handed to native code below,
        // so the registered receiver already refers to a populated object.
        mKey = key;
        mCallerId = callerId;
        mMnc = mnc;
        mMcc = mcc;
        mResultReceiver = receiver;
        mNativeCallbackReceiver = WhoCallsKsnProvider.getNativeKsnCallbackReceiverForCallFilter(httpClientKey, this);
        // A zero pointer means creation failed; throwing here ensures every constructed instance
        // holds a non-zero pointer.
        if (mNativeCallbackReceiver == 0) {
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

    public long getNativeCallbackReceiverPointer() {
        return mNativeCallbackReceiver;
    }

    public void onInfoReceiveFail(int resultCode) {
        mResultReceiver.onResultReceiveFail(this, resultCode);
    }

    public void onInfoReceived(byte[] statisticJson, byte[] questionnaireJson) {
        mResultReceiver.onResultReceive(this, statisticJson, questionnaireJson);
    }

    public void releaseNativeReceiver() {
        try {
            if (mNativeCallbackReceiver != 0L) {
                WhoCallsKsnProvider.freeNativeKsnCallbackReceiverForCallFilter(mNativeCallbackReceiver);
            }
        } catch (Throwable ex) {
        }
    }
}
