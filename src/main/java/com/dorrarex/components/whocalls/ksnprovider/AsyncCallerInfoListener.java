/*
 * Follows the same pattern as AsyncCallFilterListener, but for caller-info lookups. The
 * constructor registers a native callback receiver for this object through WhoCallsKsnProvider and
 * keeps its pointer, which getCallerInfoAsync forwards to native code. onInfoReceived and
 * onInfoReceiveFail pass the JSON bytes or the failure code to the KsnInfoResultListener, with
 * this object as the source. releaseNativeReceiver frees the native receiver, and nothing else
 * here frees it.
 */
package com.dorrarex.components.whocalls.ksnprovider;

import android.support.annotation.NonNull;

import com.dorrarex.components.utils.annotations.NotObfuscated;

import java.io.IOException;

@NotObfuscated
public class AsyncCallerInfoListener {

    private static final String TAG = AsyncCallerInfoListener.class.getSimpleName();
    private final String mPhoneNumber;

    public interface KsnInfoResultListener {
        void onResultReceiveFail(@NonNull AsyncCallerInfoListener source, int resultCode);

        void onResultReceive(@NonNull AsyncCallerInfoListener source, byte[] earlyJson);
    }

    private final KsnInfoResultListener mResultReceiver;
    private final long mNativeCallbackReceiver;

    public AsyncCallerInfoListener(long httpClientKey,
                                   String phoneNumber,
                                   @NonNull KsnInfoResultListener receiver) throws IOException {
        mPhoneNumber = phoneNumber;
        mResultReceiver = receiver;
        mNativeCallbackReceiver = WhoCallsKsnProvider.getNativeKsnCallbackReceiverForCallerInfo(httpClientKey, this);
        // A zero pointer signals failed creation, so a constructed instance always holds a
        // non-zero pointer.
        if (mNativeCallbackReceiver == 0) {
            throw new IllegalStateException("Native callback receiver creation failed");
        }
    }

    public String getE164PhoneNumber() {
        return mPhoneNumber;
    }

    public long getNativeCallbackReceiverPointer() {
        return mNativeCallbackReceiver;
    }

    public void onInfoReceiveFail(int resultCode) {
        mResultReceiver.onResultReceiveFail(this, resultCode);
    }

    public void onInfoReceived(byte[] json) {
        mResultReceiver.onResultReceive(this, json);
    }

    /**
     * Any Throwable from the native free is caught and dropped, so this method never throws.
     */
    public void releaseNativeReceiver() {
        try {
            if (mNativeCallbackReceiver != 0L) {
                WhoCallsKsnProvider.freeNativeKsnCallbackReceiverForCallerInfo(mNativeCallbackReceiver);
            }
        } catch (Throwable ex) {
        }
    }
}
