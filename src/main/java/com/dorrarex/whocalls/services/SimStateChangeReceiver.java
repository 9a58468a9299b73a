/*
 * Handles broadcasts only once the SDK is ready: SIM_STATE_CHANGED with an "ss" extra of READY
 * becomes a SIM-ready request, and any other action starts the service if it is not running.
 */
package com.dorrarex.whocalls.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrarex.components.utils.StringUtils;

/**
 * Reports a ready sim-card to the service, or starts the service if it is not running.
 */
public class SimStateChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        if (StringUtils.isEmpty(action)) {
            return;
        }

        if (WhoCallsService.isSdkReady() == false) {
            return;
        }

        // SIM_STATE_CHANGED with any other "ss" value falls to the else branch, so it too can
        // start the service.
        if (action.equals("android.intent.action.SIM_STATE_CHANGED") &&
                intent.getExtras().getString("ss").equals("READY")) {
            WhoCallsService.requestSimReady(context);
        } else {
            if (WhoCallsService.isServiceRunning(context) == false) {
                WhoCallsService.startServiceSimple(context);
            }
        }
    }
}
