/*
 * Routes the license-check alarm. getLicenseCheckIntent builds the AlarmReceiver intent with that
 * action, and handleAlarm, on receiving an intent with the same action, hands the context to
 * TicketUpdateHelper.onAlarmReceive together with whether SdkImpl reports itself initialized;
 * other actions are ignored.
 */
package com.norsavia.impl;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.norsavia.AlarmReceiver;
import com.norsavia.alarms.AlarmHandler;
import com.norsavia.license.TicketUpdateHelper;

public final class LicenseAlarmHandler implements AlarmHandler {

    private static final String ACTION_ALARM_LICENSE_CHECK = "com.norsavia.ACTION_ALARM_LICENSE_CHECK";

    public static Intent getLicenseCheckIntent(Context context) {
        return AlarmReceiver.getIntent(context, ACTION_ALARM_LICENSE_CHECK);
    }

    @Override
    public void handleAlarm(@NonNull Context context, @NonNull Intent intent) {
        if (ACTION_ALARM_LICENSE_CHECK.equals(intent.getAction())) {
            TicketUpdateHelper.onAlarmReceive(context, SdkImpl.getInstance().isInitialized());
        }
    }

}
