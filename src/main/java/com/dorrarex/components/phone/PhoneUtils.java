package com.dorrarex.components.phone;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

/**
 * Call control and per-SIM telephony access.
 */
public final class PhoneUtils {

    private PhoneUtils() {
    }

    /**
     * Answers the ringing call. Needs ANSWER_PHONE_CALLS from Android O, where the platform call is
     * used; older releases go through the hidden ITelephony interface.
     */
    @SuppressLint("MissingPermission")
    public static void acceptCall(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                if (telecomManager != null) {
                    telecomManager.acceptRingingCall();
                }
            } else {
                Object telephony = getITelephony(context);
                telephony.getClass().getMethod("answerRingingCall").invoke(telephony);
            }
        } catch (Exception ignored) {
            // No permission, or the hidden interface is not there: the call keeps ringing.
        }
    }

    /**
     * Ends the current call. Needs ANSWER_PHONE_CALLS from Android P, where the platform call is
     * used; older releases go through the hidden ITelephony interface.
     *
     * @return true when the call was ended
     */
    @SuppressLint("MissingPermission")
    public static boolean endCall(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                return telecomManager != null && telecomManager.endCall();
            }
            Object telephony = getITelephony(context);
            Object result = telephony.getClass().getMethod("endCall").invoke(telephony);
            return Boolean.TRUE.equals(result);
        } catch (Exception e) {
            return false;
        }
    }

    private static Object getITelephony(Context context) throws Exception {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        Method method = TelephonyManager.class.getDeclaredMethod("getITelephony");
        method.setAccessible(true);
        return method.invoke(tm);
    }

    /**
     * @return a TelephonyManager bound to the subscription in the given SIM slot, or null when
     *         the slot holds no active subscription (or READ_PHONE_STATE is not granted)
     */
    @SuppressLint("MissingPermission")
    @TargetApi(Build.VERSION_CODES.N)
    public static TelephonyManager getTelephonyForSlotId(Context context, TelephonyManager tm, int slotId) {
        SubscriptionManager subscriptionManager =
                (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        if (subscriptionManager == null || tm == null) {
            return null;
        }
        try {
            SubscriptionInfo info = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(slotId);
            return info == null ? null : tm.createForSubscriptionId(info.getSubscriptionId());
        } catch (SecurityException e) {
            return null;
        }
    }
}
