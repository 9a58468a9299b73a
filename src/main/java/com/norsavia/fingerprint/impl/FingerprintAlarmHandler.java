/*
 * Routes the fingerprint-monitor alarm. getIntentFingerprintMonitor builds an AlarmReceiver intent
 * carrying the monitor action, and when handleAlarm later receives an intent with that same action
 * it asks the current FingerprintMonitorImpl to check fingerprints; intents with any other action
 * pass through untouched.
 */
package com.norsavia.fingerprint.impl;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.norsavia.AlarmReceiver;
import com.norsavia.alarms.AlarmHandler;

import kaspersky.com.annotations.SdkHandler;

@SdkHandler(baseInterface = AlarmHandler.class, classToInject = AlarmReceiver.class)
public class FingerprintAlarmHandler
        implements AlarmHandler {

    private static final String ACTION_ALARM_FINGERPRINT_MONITOR =
            "com.norsavia.ACTION_ALARM_FINGERPRINT_MONITOR";

    public static Intent getIntentFingerprintMonitor(
            Context context) {
        return AlarmReceiver.getIntent(context, ACTION_ALARM_FINGERPRINT_MONITOR);
    }

    @Override
    public void handleAlarm(@NonNull Context context, @NonNull Intent intent) {
        if (ACTION_ALARM_FINGERPRINT_MONITOR.equals(intent.getAction())) {
            FingerprintMonitorImpl instance = FingerprintMonitorImpl.getInstance();
            // Without a monitor instance the alarm is dropped and no check runs.
            if (instance != null) {
                instance.checkFingerprints();
            }
        }
    }
}
