/*
 * Static-only gateway to native KSN calls: synchronous and asynchronous caller-info and
 * call-filter queries, spam and not-spam reports, statistics upload, and creation and release of
 * callback receivers. Each public method first calls ensureInited, so initNative runs once before
 * any other native method. The synchronous query wrappers turn a negative native result code into
 * a KsnException. The asynchronous ones pass the listener's current receiver handle and return the
 * native int status without checking it.
 */
package com.dorrarex.whocalls.ksnprovider;

import com.dorrarex.components.utils.annotations.NotObfuscated;

import java.io.IOException;

@NotObfuscated
public final class WhoCallsKsnProvider {

    /**
     * Set to true only after initNative returns. If initNative throws, the flag stays false and
     * the next call tries again.
     */
    public static volatile boolean sWasInited;

    /**
     * Throwing here blocks instantiation, even through reflection.
     */
    private WhoCallsKsnProvider() {
        throw new AssertionError();
    }

    /**
     * Synchronized, so two threads cannot both run initNative. The volatile flag lets later
     * callers see the finished state.
     */
    private static synchronized void ensureInited() throws IOException {
        if (!sWasInited) {
            initNative();
            sWasInited = true;
        }
    }

    public static void freeNativeKsnCallbackReceiverForCallFilter(long receiver) throws IOException {
        ensureInited();
        freeNativeCallbackReceiverForCallFilter(receiver);
    }

    public static void freeNativeKsnCallbackReceiverForCallerInfo(long receiver) throws IOException {
        ensureInited();
        freeNativeCallbackReceiverForCallerInfo(receiver);
    }

    /**
     * Only a negative code is treated as failure. For example, -3 raises KsnException with message
     * "...failed with code:-3", while 0 or any positive value returns the whole result.
     */
    public static CallFilterStatisticResult getCallFilterStatisticsForCaller(long ksnPointer, String phone, String request,
                                                                             String callerId, boolean detailed) throws KsnException, IOException {
        ensureInited();
        final CallFilterStatisticResult result = getCallFilterStatistic(ksnPointer, phone, request, callerId, detailed);
        if (result.getResultCode() < 0) {
            throw new KsnException(result.getResultCode(), "KSN Call Filter statistics info request failed with code:" + result.getResultCode());
        }
        return result;
    }

    public static int getCallFilterStatisticsForCallerAsync(long ksnPointer, final String phone, final String message, final String callerId, final boolean detailed,
                                                            final AsyncCallFilterListener listener) throws IOException {
        ensureInited();
        // Receives the listener's handle as it is at call time, which is 0 once
        // releaseNativeReceiver has run.
        return getCallFilterStatisticAsync(ksnPointer, listener.getNativeCallbackReceiverPointer(), phone, message, callerId, detailed);
    }

    public static byte[] getCallerInfo(final long nativeHash, String phoneNumber, String locker) throws KsnException, IOException {
        ensureInited();
        final KsnInfoResult result = getCallerInfoNative(nativeHash, phoneNumber, locker);
        // Same rule as the call-filter query: a negative code throws, otherwise only the JSON
        // bytes are returned.
        if (result.getResultCode() < 0) {
            throw new KsnException(result.getResultCode(), "KSN caller info request failed with code:" + result.getResultCode());
        }
        return result.getJson();
    }

    public static int getCallerInfoAsync(final long ksnHandle, final String phoneNumber, final String info,
                                         AsyncCallerInfoListener listener) throws IOException {
        ensureInited();
        // Here the receiver handle is the last native argument, while in the call-filter async
        // call it comes second.
        return getCallerInfoNativeAsync(ksnHandle, phoneNumber, info, listener.getNativeCallbackReceiverPointer());
    }

    public static byte[] getCategories(final long ksnHandle) throws KsnException, IOException {
        ensureInited();
        // Reuses the caller-info native query with fixed identifier and query strings in place of
        // a phone number and request.
        final KsnInfoResult result = getCallerInfoNative(ksnHandle, "{C8099158-F47A-4EF8-A2AC-A828609EFBAF}", "{querycase:0}");
        if (result.getResultCode() < 0) {
            throw new KsnException(result.getResultCode(), "KSN categories info request failed with code:" + result.getResultCode());
        }
        return result.getJson();
    }

    public static long getNativeKsnCallbackReceiverForCallFilter(long ksnPointer, AsyncCallFilterListener listener) throws IOException {
        ensureInited();
        // Returns 0 on failure; the listener constructors check for that.
        return getNativeCallbackReceiverForCallFilter(ksnPointer, listener);
    }

    public static long getNativeKsnCallbackReceiverForCallerInfo(long ksnPointer, AsyncCallerInfoListener listener) throws IOException {
        ensureInited();
        return getNativeCallbackReceiverForCallerInfo(ksnPointer, listener);
    }

    /**
     * The statistic is passed to native code as a plain Object, and the native int status is
     * returned unchecked.
     */
    public static int sendCallFilterStatisticForCaller(final long ksnPointer, ClientsCallFilterStatistic statistic) throws IOException {
        ensureInited();
        return sendCallFilterStatistic(ksnPointer, statistic);
    }

    /**
     * Category comes before phone number, in the same order as the native signature.
     */
    public static int sendNotSpamInfoToKsn(final long ksnHandle, final String category, final String phoneNumber) throws IOException {
        ensureInited();
        return sendNotSpamInfo(ksnHandle, category, phoneNumber);
    }

    public static int sendSpammerInfoToKsn(long ksnHandle, final String phoneNumber, int[] categories, String locker,
                                           String comment) throws IOException {
        ensureInited();
        return sendSpamerInfo(ksnHandle, phoneNumber, categories, locker, comment);
    }

    /**
     * Private native methods are reachable only through the wrappers above, so each one runs after
     * ensureInited.
     */
    private native static void freeNativeCallbackReceiverForCallFilter(long mNativeClient) throws IOException;

    private native static void freeNativeCallbackReceiverForCallerInfo(long mNativeClient) throws IOException;

    private native static CallFilterStatisticResult getCallFilterStatistic(long ksnHandle, final String phoneNumber, final String message,
                                                                           String locker, boolean detailed) throws IOException;

    private native static int getCallFilterStatisticAsync(long ksnHandle, long callbackReceiverHandle, final String phoneNumber,
                                                          final String message, String locker, boolean detailed) throws IOException;

    private native static KsnInfoResult getCallerInfoNative(long ksnHandle, String phoneNumber, String categories) throws IOException;

    private native static int getCallerInfoNativeAsync(long ksnHandle, String phoneNumber, String categories, long callbackReceiverHandle) throws IOException;

    private native static long getNativeCallbackReceiverForCallFilter(long ksnHandle, Object listener) throws IOException;

    private native static long getNativeCallbackReceiverForCallerInfo(long ksnHandle, Object listener) throws IOException;

    private native static void initNative() throws IOException;

    private native static int sendCallFilterStatistic(long ksnHandle, Object statistic) throws IOException;

    private native static int sendNotSpamInfo(final long ksnHandle, final String category, final String phoneNumber) throws IOException;

    private native static int sendSpamerInfo(long ksnHandle, final String phoneNumber, int[] categories, String locker, String comment) throws IOException;

}
