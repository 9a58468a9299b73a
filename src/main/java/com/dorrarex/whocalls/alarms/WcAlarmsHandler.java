/*
 * Dispatches alarm broadcasts delivered through AlarmReceiver. A KSN update alarm refreshes the
 * internal cache on a new thread, and a KSN quality alarm is processed on the caller's thread.
 * Intents built by the two static factories carry exactly the actions handleAlarm matches. Any
 * other action, or any alarm arriving before the SDK is initialised, is dropped.
 */
package com.dorrarex.whocalls.alarms;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;

import com.dorrarex.whocalls.WhoCallsFactory;
import com.dorrarex.whocalls.internals.InternalOperationsManagerImpl;
import com.norsavia.AlarmReceiver;
import com.norsavia.alarms.AlarmHandler;

import kaspersky.com.annotations.SdkHandler;

/**
 * Handle alarms.
 */
@SdkHandler(
        baseInterface = AlarmHandler.class,
        classToInject = AlarmReceiver.class
)
public final class WcAlarmsHandler implements AlarmHandler {
    private static final String TAG = WcAlarmsHandler.class.getSimpleName();

    /**
     * Must stay equal to the action compared in handleAlarm, or quality alarms built by
     * getKsnQualityAlarmIntent will be ignored.
     */
    private static final String ACTION_ALARM_KSN_QUALITY =
            "com.dorrarex.whocalls.ACTION_ALARM_KSN_QUALITY";

    private static final String ACTION_ALARM_KSN_UPDATE =
            "com.dorrarex.whocalls.ACTION_KSN_UPDATE";

    public static Intent getKsnQualityAlarmIntent(Context context) {
        return AlarmReceiver.getIntent(context, ACTION_ALARM_KSN_QUALITY);
    }

    public static Intent getKsnUpdateAlarmIntent(Context context) {
        return AlarmReceiver.getIntent(context, ACTION_ALARM_KSN_UPDATE);
    }

    @Override
    public void handleAlarm(@NonNull final Context context, @NonNull Intent intent) {
        final String action = intent.getAction();
        // Alarms that fire before initialisation are discarded rather than queued.
        if (WhoCallsFactory.isInitialized()) {
            if (ACTION_ALARM_KSN_UPDATE.equals(action)) {
                // Only the cache update is moved to a fresh thread; each alarm starts its own
                // thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        InternalOperationsManagerImpl.updateInternalCacheIfNeeded();
                    }
                }).start();
            } else if (ACTION_ALARM_KSN_QUALITY.equals(action)) {
                InternalOperationsManagerImpl.processKsnQ2Alarm(context);
            }
        }
    }
}
