/*
 * Forwards call state changes from one TelephonyManager registration to
 * WhoCallsService.reportPhoneState, tagged with the slot id it was built with, after dropping some
 * states.
 */
package com.dorrarex.whocalls.services;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dorrarex.components.utils.StringUtils;

/**
 * Phone state listener for one sim-card slot that reports call state changes to the service.
 */
public final class PhoneStateChangeListener extends PhoneStateListener {

    private final Context context;
    private final int slotId; // -9999 marks the listener that reports off-hook states only

    PhoneStateChangeListener(Context context, int slotId) {
        this.context = context;
        this.slotId = slotId;
    }

    public int getSlotId() {
        return slotId;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);

        // For the -9999 listener, only off-hook states with a non-empty number pass, so RINGING or
        // IDLE from it is ignored.
        if (slotId == -9999
                && (state != TelephonyManager.CALL_STATE_OFFHOOK || TextUtils.isEmpty(incomingNumber))) {

            return;
        }

        // An idle state with no number is reported only while the service is running: IDLE with an
        // empty number and no running service is dropped, while IDLE with a number goes on to
        // reportPhoneState.
        if (state == TelephonyManager.CALL_STATE_IDLE && StringUtils.isEmpty(incomingNumber)) {
            if (WhoCallsService.isServiceRunning(context) == false) {
                return;
            }

        }
        WhoCallsService.reportPhoneState(context, state, incomingNumber, slotId);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
