package com.dorrarex.whocalls.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

/**
 * Manifest receiver for phone-state and outgoing-call broadcasts, enabled by
 * WhoCallsSdk.enableWhoCallsService. It hands them to WhoCallsService. Phone states are passed on
 * only while the service's own phone listeners are not registered, so no state is reported twice.
 */
public class IncomingCallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(action)) {
            WhoCallsService.reportOutgoingCall(context, intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER));
        } else if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {
            final int state = toCallState(intent.getStringExtra(TelephonyManager.EXTRA_STATE));
            if (state != -1 && (!WhoCallsService.isServiceRunning(context) || !PhoneListenerRegistry.hasListeners())) {
                WhoCallsService.reportPhoneState(context, state,
                        intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER),
                        intent.getIntExtra(SubscriptionManager.EXTRA_SLOT_INDEX, 0));
            }
        }
    }

    /**
     * The broadcast's state name as a TelephonyManager call state; -1 for an unknown name.
     */
    private static int toCallState(String state) {
        if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            return TelephonyManager.CALL_STATE_IDLE;
        }
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            return TelephonyManager.CALL_STATE_RINGING;
        }
        if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            return TelephonyManager.CALL_STATE_OFFHOOK;
        }
        return -1;
    }
}
