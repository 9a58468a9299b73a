package com.norsavia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the SDK service on the SDK's READY and LAUNCH broadcasts.
 */
public final class StartReceiver extends BroadcastReceiver {

    private static final String ACTION_READY = "com.avsdk.READY";
    private static final String ACTION_LAUNCH = "com.avsdk.LAUNCH";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_READY.equals(action) || ACTION_LAUNCH.equals(action)) {
            SdkService.start(context);
        }
    }
}
