/*
 * Holds one asynchronous caller-info request for a PhoneNumber, along with the CacheSource and
 * TaskExecutor that the result handler needs. The constructor creates a native callback receiver
 * for this object and throws if the handle is 0. The onInfo methods forward to the Callback.
 * releaseNativeReceiver frees the handle once, under the same lock as its getter.
 */
package com.dorrarex.whocalls.ksnprovider;

import com.dorrarex.components.utils.annotations.NotObfuscated;
import com.dorrarex.whocalls.PhoneNumber;
import com.dorrarex.whocalls.impl.TaskExecutor;
import com.dorrarex.whocalls.internals.CacheSource;

import java.io.IOException;

@NotObfuscated()
public class AsyncCallerInfoListener {

    private final Callback mCallback;
    private final TaskExecutor resultHolder;
    private final CacheSource mCache;
    private final PhoneNumber mCaller;
    /**
     * 0 means no receiver; it is reset to 0 after a release.
     */
    private long mNativeCallbackReceiverPointer;

    public AsyncCallerInfoListener(long mKsnPointer, PhoneNumber locker, Callback callback, CacheSource cache, TaskExecutor result) throws IOException {
        mCaller = locker;
        mCallback = callback;
        mNativeCallbackReceiverPointer = WhoCallsKsnProvider.getNativeKsnCallbackReceiverForCallerInfo(mKsnPointer, this);
        resultHolder = result;
        if (mNativeCallbackReceiverPointer == 0L) {
            throw new IllegalStateException("Native callback receiver creation failed");
        }
        mCache = cache;
    }

    public synchronized long getNativeCallbackReceiverPointer() {
        return mNativeCallbackReceiverPointer;
    }

    public PhoneNumber getPhoneNumber() {
        return mCaller;
    }

    /**
     * The failure status is forwarded together with the requested number.
     */
    public void onInfoReceiveFail(int status) {
        mCallback.onInfoReceiveFail3(mCaller, status);
    }

    /**
     * The cache and executor are passed through, so the callback can handle the JSON bytes with
     * them.
     */
    public void onInfoReceived(byte[] jsArray) {
        mCallback.onInfoReceived3(mCaller, jsArray, mCache, resultHolder);
    }

    /**
     * Idempotent: after a successful free the handle is 0. Any Throwable is swallowed, and if the
     * free fails the handle keeps its value.
     */
    public synchronized void releaseNativeReceiver() {
        try {
            if (mNativeCallbackReceiverPointer != 0L) {
                WhoCallsKsnProvider.freeNativeKsnCallbackReceiverForCallerInfo(mNativeCallbackReceiverPointer);
                mNativeCallbackReceiverPointer = 0L;
            }
        } catch (Throwable ignored) {
        }
    }

    public interface Callback {
        void onInfoReceiveFail3(PhoneNumber object, int fail);

        void onInfoReceived3(PhoneNumber object, byte[] result, CacheSource localStore, TaskExecutor dbAccess);
    }
}
