/*
 * Static Java front end to native methods for caller lookups and call-filter reports. Loading the
 * class runs native initialization once, and every request then passes a handle (cPointerHandle)
 * straight to a native method. Synchronous lookups come back as KsnInfoResult or
 * CallFilterStatisticResult, and a negative result code is turned into a KsnException;
 * asynchronous lookups and the send methods return the native int code unchecked. Async requests
 * first need a native callback receiver, which the listener classes create and free through the
 * get/free receiver pairs at the end; its pointer is then passed along with the request.
 */
package com.dorrarex.components.whocalls.ksnprovider;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dorrarex.components.utils.annotations.NotObfuscated;

import java.io.IOException;

@NotObfuscated
public final class WhoCallsKsnProvider {

    /**
     * Becomes true only after initNative returns without throwing; initIfNot checks it so that
     * initNative does not run again after a success.
     */
    public static boolean sWasInited = false;
    private static final String TAG = WhoCallsKsnProvider.class.getSimpleName();
    /**
     * Passed to the caller-info native method in place of a phone number by getCategories.
     */
    private static final String KSN_CATEGORIES_GUID = "{C8099158-F47A-4EF8-A2AC-A828609EFBAF}";
    /**
     * Query-case metadata that getCategories sends together with KSN_CATEGORIES_GUID.
     */
    private static final String KSN_CATEGORY_REQUEST_METADATA = "{querycase:0}";

    static {
        // Runs when the class loads, so the first use of any static method here triggers native
        // initialization before that method's body runs.
        try {
            initIfNot();
        } catch (IOException e) {
        }
    }

    private WhoCallsKsnProvider() {
        // Throwing blocks instantiation even through reflection; the class is used only through
        // its static methods.
        throw new AssertionError();
    }

    private static native void initNative() throws IOException;

    /**
     * Checks and sets sWasInited under the class lock, so concurrent callers cannot both run
     * initNative.
     */
    private static synchronized void initIfNot() throws IOException {
        if (!sWasInited) {
            initNative();
            sWasInited = true;
        }
    }

    /**
     * @return Json-encoded KSN answer (|e164PhoneNumberFormat| interprets as caller) as utf-8, may be null
     * @throws KsnException if the request finished with a negative result code
     */
    @Nullable
    public static byte[] getCallerInfo(long cPointerHandle,
                                       @NonNull String e164PhoneNumberFormat,
                                       @NonNull String queryCaseMetadata)
            throws KsnException, IOException {
        // A negative code fails the call, while zero or a positive code returns the JSON, which
        // may still be null. For example, code -3 raises a KsnException whose getResultCode() is
        // -3 and whose message ends with code:-3.
        final KsnInfoResult result = getCallerInfoNative(cPointerHandle, e164PhoneNumberFormat, queryCaseMetadata);
        if (result.getResultCode() < 0) {
            throw new KsnException(result.getResultCode(), "KSN caller info request failed with code:" + result.getResultCode());
        }
        return result.getJson();
    }

    /**
     * Call result listener method on answer
     */
    public static int getCallerInfoAsync(long cPointerHandle,
                                         @NonNull String e164PhoneNumberFormat,
                                         @NonNull String queryCaseMetadata,
                                         @NonNull AsyncCallerInfoListener nativeCallbackReceiver)
            throws IOException {
        // Returns the native code without a sign check, unlike getCallerInfo; only the listener's
        // native receiver pointer is forwarded, not the listener object itself.
        return getCallerInfoNativeAsync(cPointerHandle,
                                        e164PhoneNumberFormat,
                                        queryCaseMetadata,
                                        nativeCallbackReceiver.getNativeCallbackReceiverPointer());
    }

    private static native KsnInfoResult getCallerInfoNative(long c_pointer,
                                                            String e164PhoneNumberFormat,
                                                            String queryCaseMetadata) throws IOException;

    private static native int getCallerInfoNativeAsync(long c_pointer,
                                                       String e164PhoneNumberFormat,
                                                       String queryCaseMetadata,
                                                       long nativeCallbackReceiver) throws IOException;

    @Nullable
    public static byte[] getCategories(long cPointerHandle) throws KsnException, IOException {
        // Reuses the caller-info native call with the fixed GUID and metadata constants instead of
        // a phone number, so the result and error handling match getCallerInfo.
        final KsnInfoResult result = getCallerInfoNative(cPointerHandle,
                                                         KSN_CATEGORIES_GUID,
                                                         KSN_CATEGORY_REQUEST_METADATA);
        if (result.getResultCode() < 0) {
            throw new KsnException(result.getResultCode(), "KSN categories info request failed with code:" + result.getResultCode());
        }
        return result.getJson();
    }

    /**
     * @return contains json-encoded KSN answer about caller (|callerId| interprets as caller) as utf-8
     */
    public static CallFilterStatisticResult getCallFilterStatisticsForCaller(long cPointerHandle,
                                                                             @NonNull String callerId,
                                                                             @Nullable String filterInstanceId,
                                                                             @Nullable String questionnaireId,
                                                                             boolean needQuestionnaires)
            throws KsnException, IOException {
        // Unlike getCallerInfo, this returns the whole result object, so callers get both the
        // statistic and questionnaire arrays; the nullable ids are forwarded unchanged.
        final CallFilterStatisticResult result = getCallFilterStatistic(cPointerHandle,
                                                                        callerId,
                                                                        filterInstanceId,
                                                                        questionnaireId,
                                                                        needQuestionnaires);
        // Follows the same negative-code rule as getCallerInfo; a code of 0 or more returns the
        // result even if both arrays are null.
        if (result.getResultCode() < 0) {
            throw new KsnException(result.getResultCode(), "KSN Call Filter statistics info " +
                    "request failed with code:" + result.getResultCode());
        }
        return result;
    }

    private static native CallFilterStatisticResult getCallFilterStatistic(long pointerHandle,
                                                                           String strNumber,
                                                                           String filterInstanceId,
                                                                           String questionnaireId,
                                                                           boolean isQuestionnaireNeeded)
            throws IOException;

    /**
     * Call result listener method on answer
     */
    public static int getCallFilterStatisticsForCallerAsync(long cPointerHandle,
                                                            @NonNull String callerId,
                                                            @Nullable String filterInstanceId,
                                                            @Nullable String questionnaireId,
                                                            boolean needQuestionnaire,
                                                            @NonNull AsyncCallFilterListener nativeCallbackReceiverPointer)
            throws IOException {
        // The native method takes the receiver pointer second, before the caller id, while this
        // method takes the listener last; the caller id sent is the callerId argument, not the
        // listener's own getCallerId value.
        return getCallFilterStatisticAsync(cPointerHandle,
                                           nativeCallbackReceiverPointer.getNativeCallbackReceiverPointer(),
                                           callerId,
                                           filterInstanceId,
                                           questionnaireId,
                                           needQuestionnaire);
    }

    private static native int getCallFilterStatisticAsync(long pointerHandle,
                                                          long pointerReceiverHandle,
                                                          String strNumber,
                                                          String filterInstanceId,
                                                          String questionnaireId,
                                                          boolean isQuestionnaireNeeded)
            throws IOException;

    public static int sendNotSpamInfoToKsn(long cPointerHandle, @NonNull String e164PhoneNumberFormat)
            throws IOException {
        // Returns the native code as it is; no exception is raised for negative values.
        return sendNotSpamInfo(cPointerHandle, e164PhoneNumberFormat);
    }

    private static native int sendNotSpamInfo(long c_pointer, String e164PhoneNumberFormat) throws IOException;

    public static int sendSpammerInfoToKsn(long cPointerHandle,
                                           @NonNull String e164PhoneNumberFormat,
                                           @NonNull int[] categories,
                                           String jsonInfoCallers)
            throws IOException {
        // The count is taken from categories.length and widened to long; for {2, 5} it is 2. A
        // null array throws NullPointerException here, before native code runs.
        return sendSpamerInfo(cPointerHandle, e164PhoneNumberFormat, categories, categories.length, jsonInfoCallers);
    }

    private static native int sendSpamerInfo(long c_pointer,
                                             String e164PhoneNumberFormat,
                                             int[] categories,
                                             long categoriesCount,
                                             String jsonInfoCallers)
            throws IOException;

    public static int sendCallFilterStatisticForCaller(long cPointerHandle,
                                                       ClientsCallFilterStatistic clientCallFilterStatistic)
            throws IOException {
        // The native signature accepts any Object, so this typed wrapper is what limits callers to
        // ClientsCallFilterStatistic; the result code is returned unchecked.
        return sendCallFilterStatistic(cPointerHandle, clientCallFilterStatistic);
    }

    private static native int sendCallFilterStatistic(long cPointerHandle,
                                                      Object clientCallFilterStatistic) throws IOException;

    /**
     * AsyncCallerInfoListener's constructor calls this and treats a zero return as failure; its
     * releaseNativeReceiver later passes the same pointer to
     * freeNativeKsnCallbackReceiverForCallerInfo.
     */
    public static long getNativeKsnCallbackReceiverForCallerInfo(long cPointerHandle,
                                                                 @NonNull AsyncCallerInfoListener javaCallbackReceiver) throws IOException {
        return getNativeCallbackReceiverForCallerInfo(cPointerHandle, javaCallbackReceiver);
    }

    /**
     * Called by AsyncCallerInfoListener.releaseNativeReceiver, which skips a zero pointer and
     * swallows anything this throws.
     */
    public static void freeNativeKsnCallbackReceiverForCallerInfo(long nativeReceiverPointer)
            throws IOException {
        freeNativeCallbackReceiverForCallerInfo(nativeReceiverPointer);
    }

    private static native long getNativeCallbackReceiverForCallerInfo(long c_pointer, Object javaCallbackReceiver)
            throws IOException;

    private static native void freeNativeCallbackReceiverForCallerInfo(long nativeCallbackReceiverPointer)
            throws IOException;

    /**
     * Counterpart for AsyncCallFilterListener, whose constructor likewise rejects a zero pointer
     * and keeps the result for getCallFilterStatisticsForCallerAsync.
     */
    public static long getNativeKsnCallbackReceiverForCallFilter(long cPointerHandle,
                                                                 @NonNull AsyncCallFilterListener javaCallbackReceiver) throws IOException {
        return getNativeCallbackReceiverForCallFilter(cPointerHandle, javaCallbackReceiver);
    }

    /**
     * Invoked by AsyncCallFilterListener.releaseNativeReceiver with the pointer it obtained from
     * getNativeKsnCallbackReceiverForCallFilter.
     */
    public static void freeNativeKsnCallbackReceiverForCallFilter(long nativeReceiverPointer)
            throws IOException {
        freeNativeCallbackReceiverForCallFilter(nativeReceiverPointer);
    }

    private static native long getNativeCallbackReceiverForCallFilter(long c_pointer, Object javaCallbackReceiver)
            throws IOException;

    private static native void freeNativeCallbackReceiverForCallFilter(long nativeCallbackReceiverPointer)
            throws IOException;
}
