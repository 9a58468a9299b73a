/*
 * Static helper mapping TelephonyManager call-state codes to their names, returning "UNKNOWN" for
 * any other value.
 */
package com.dorrarex.whocalls.services;

import android.telephony.TelephonyManager;

final class TelephonyManagerState {

    static public String getString(int value) {
        switch (value) {
            case TelephonyManager.CALL_STATE_IDLE:
                return "CALL_STATE_IDLE";
            case TelephonyManager.CALL_STATE_RINGING:
                return "CALL_STATE_RINGING";
            case TelephonyManager.CALL_STATE_OFFHOOK:
                return "CALL_STATE_OFFHOOK";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * Static-only helper; it is never instantiated.
     */
    private TelephonyManagerState() {
    }
}
