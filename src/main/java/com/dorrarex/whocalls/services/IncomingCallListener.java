/*
 * Receives call-state changes for one SIM slot and forwards them, together with that slot, to
 * WhoCallsService. Idle events that carry no number are dropped unless the service is already
 * running.
 */
package com.dorrarex.whocalls.services;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.dorrarex.components.utils.StringUtils;
import com.dorrarex.whocalls.impl.Utils;

public final class IncomingCallListener extends PhoneStateListener {
    static final int DEFAULT_SIM_SLOT = -9999;

    private static final String TAG = IncomingCallListener.class.getSimpleName();

    /**
     * Slot this listener was attached to; IncomingCallManager reads it back to detach the listener
     * from the same TelephonyManager.
     */
    private final int mSimSlot;

    public IncomingCallListener(int simSlot) {
        mSimSlot = simSlot;
    }

    public int getSimSlot() {
        return mSimSlot;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        // Ringing and off-hook always pass. An idle event with an empty number passes only while
        // the service runs; for example, idle with "" and the service stopped is dropped.
        if (state != TelephonyManager.CALL_STATE_IDLE
                || !StringUtils.isEmpty(incomingNumber)
                || WhoCallsService.isServiceRunning(Utils.getApplicationContext())) {
            WhoCallsService.reportPhoneState(Utils.getApplicationContext(), state, incomingNumber, mSimSlot);
        }
    }

}
