package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.CallLog;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import androidx.annotation.RequiresApi;

public final class TelephonyHelper {
    private TelephonyHelper() {
    }

    /**
     * The manager bound to the subscription in the given SIM slot; null when the slot holds no
     * active subscription or the subscriptions can't be read.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    @SuppressLint("MissingPermission")
    public static TelephonyManager getForSlot(Context context, TelephonyManager telephonyManager, int slot) {
        SubscriptionManager subscriptionManager =
                (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        if (subscriptionManager == null) {
            return null;
        }
        try {
            SubscriptionInfo info = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(slot);
            return info != null ? telephonyManager.createForSubscriptionId(info.getSubscriptionId()) : null;
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * Tells the call log's observers that it changed, so lists showing it read it again.
     */
    public static void refreshCallLog(Context context) {
        context.getContentResolver().notifyChange(CallLog.Calls.CONTENT_URI, null);
    }
}
