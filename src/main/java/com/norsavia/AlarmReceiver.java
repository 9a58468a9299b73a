/*
 * Builds explicit broadcast intents aimed at this receiver, schedules and cancels them as
 * AlarmManager alarms, and dispatches each received broadcast by its action. The auto-restart
 * action is moved to JobScheduler job id 1 on Lollipop and later. Auto-update scheduling uses job
 * id 2 on Nougat and later. All scheduling goes through JobSchedulerService for the job cases.
 * Repeating schedules return false while the analytics flag from SettingsStore is off. Every
 * PendingIntent uses request code 0, so alarms are told apart only by intent filter-equality: the
 * action plus this component. Broadcasts with an unrecognised action are passed to the
 * IntentHandler list.
 */
package com.norsavia;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dorrarex.components.utils.annotations.NotObfuscated;
import com.norsavia.internal.InternalManager;
import com.norsavia.internal.NorsaViaConfigurator;
import com.norsavia.updater.UpdaterManager;

import java.util.List;

import unnamed.IntentHandler;
import unnamed.RestartHandler;
import unnamed.SettingsStore;

/**
 * Receiver for SDK alarm broadcasts.
 */
@NotObfuscated
public class AlarmReceiver extends BroadcastReceiver {

    /**
     * stopAlarms walks only these two actions; alarms built for the agreement-manager and
     * service-restart actions are not cancelled by it.
     */
    private static final String[] actions = {
            "com.norsavia.ACTION_ALARM_AUTORESTART",
            "com.norsavia.ACTION_ALARM_AUTOUPDATE"
    };

    /**
     * Built once per receiver instance; these handlers see only broadcasts whose action matches
     * none of the four handled in onReceive.
     */
    private final List<IntentHandler> receiverHandlers = new ReceiverListFactory().createReceivers();

    /**
     * With a fixed request code of 0, two intents with the same action resolve to the same
     * PendingIntent, so scheduling one replaces or finds the other.
     */
    private static PendingIntent createPendingIntent(Context context, int requestCode, Intent intent, int flags) {
        return PendingIntent.getBroadcast(context, requestCode, intent, flags);
    }

    /**
     * On Lollipop and later, the auto-restart action is cancelled as job 1, mirroring
     * scheduleAutoRestartAlarm; every other case looks for a matching alarm PendingIntent instead.
     */
    public static void cancelSpecificAlarm(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                "com.norsavia.ACTION_ALARM_AUTORESTART".equals(intent.getAction())) {
            JobSchedulerService.cancelAutoRestartJob(context);
        } else {
            final AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // FLAG_NO_CREATE only looks up an existing PendingIntent; null means nothing was ever
            // scheduled for this intent, so there is nothing to cancel.
            final PendingIntent pi = createPendingIntent(context, 0, intent, PendingIntent.FLAG_NO_CREATE);
            if (pi != null) {
                if (am != null) {
                    am.cancel(pi);
                }
                // Cancelling the PendingIntent itself, not just the alarm, makes later
                // FLAG_NO_CREATE lookups return null, so isAlarmSet reports false and
                // scheduleRepeatingBroadcast can schedule again.
                pi.cancel();
            }
        }
    }

    /**
     * Setting the component makes the broadcast explicit, so only this receiver gets it; the
     * action then selects the branch in onReceive.
     */
    public static Intent getIntent(Context context, String action) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction(action);

        return intent;
    }

    public static Intent getIntentAlarmAgreementManager(Context context) {
        return getIntent(context, "com.norsavia.ACTION_ALARM_AGREEMENT_MANAGER");
    }

    public static Intent getIntentAlarmRestart(Context context) {
        return getIntent(context, "com.norsavia.ACTION_ALARM_AUTORESTART");
    }

    public static Intent getIntentAutoUpdate(Context context) {
        return getIntent(context, "com.norsavia.ACTION_ALARM_AUTOUPDATE");
    }

    public static Intent getRestartServiceIntent(Context context) {
        return getIntent(context, "com.norsavia.ACTION_ALARM_SERVICE_RESTART");
    }

    /**
     * Reports whether a matching PendingIntent still exists, which is what stopAlarms and
     * cancelSpecificAlarm remove; it does not query AlarmManager itself.
     */
    public static boolean isAlarmSet(Context context, Intent intent) {
        return createPendingIntent(context, 0, intent, PendingIntent.FLAG_NO_CREATE) != null;
    }

    public static boolean isEnabled() {
        return SettingsStore.getInstance().isAnalyticsEnabled();
    }

    /**
     * On Lollipop and later, the auto-restart intent becomes a periodic job with intervalMs as its
     * period, and startAt is ignored; any other intent falls back to a repeating alarm.
     */
    public static boolean scheduleAutoRestartAlarm(Context context, long startAt, long intervalMs, Intent intent) {
        if (!isEnabled()) {
            return false;
        }

        if ("com.norsavia.ACTION_ALARM_AUTORESTART".equals(intent.getAction()) &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return JobSchedulerService.scheduleAutoRestartJob(context, intervalMs);
        }

        return scheduleRepeatingBroadcast(context, startAt, intervalMs, intent);
    }

    /**
     * Both test flags must be off and analytics must be on. On Nougat and later the job path
     * ignores startAt, while older versions use a repeating alarm starting at startAt.
     */
    public static boolean scheduleAutoUpdate(Context context, long startAt, long intervalMs) {
        if (NorsaViaConfigurator.getKashellTest()) {
            return false;
        }

        if (NorsaViaConfigurator.getIntegrationTest()) {
            return false;
        }

        if (!isEnabled()) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return JobSchedulerService.scheduleAutoupdateJob(context, intervalMs);
        } else {
            return scheduleRepeatingBroadcast(context, startAt, intervalMs,
                    AlarmReceiver.getIntentAutoUpdate(context));
        }
    }

    /**
     * One-shot alarm with no analytics check. FLAG_UPDATE_CURRENT reuses any existing
     * PendingIntent for the same action and rearms it. setExact is needed from KitKat on, where
     * set became inexact. startAt is wall-clock milliseconds because of RTC_WAKEUP.
     */
    public static void scheduleBroadcast(Context context, long startAt, Intent intent) {
        final PendingIntent pi = createPendingIntent(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        final AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (am != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                am.set(AlarmManager.RTC_WAKEUP, startAt, pi);
            } else {
                am.setExact(AlarmManager.RTC_WAKEUP, startAt, pi);
            }
        }
    }

    /**
     * An alarm that already exists is left untouched: a second call with intervalMs 60000 after
     * one with 30000 returns false, and the 30000 schedule stays. The method returns true even
     * when AlarmManager is unavailable and nothing was scheduled.
     */
    public static boolean scheduleRepeatingBroadcast(Context context, long startAt, long intervalMs, Intent intent) {
        if (!isEnabled()) {
            return false;
        }
        if (isAlarmSet(context, intent)) {
            return false;
        }

        final PendingIntent pi = createPendingIntent(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        final AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (am != null) {
            am.setRepeating(AlarmManager.RTC_WAKEUP, startAt, intervalMs, pi);
        }

        return true;
    }

    public static void stopAlarms(Context context) {
        final AlarmManager am = (AlarmManager)  context.getSystemService(Context.ALARM_SERVICE);
        for (String actionEvent : actions) {
            PendingIntent pi = createPendingIntent(context, 0, getIntent(context, actionEvent), PendingIntent.FLAG_NO_CREATE);
            if (pi != null) {
                if (am != null) {
                    am.cancel(pi);
                }
                pi.cancel();
            }
        }

        // The auto-restart work lives in job 1 on these versions, so cancelling the alarm alone
        // would leave the restart running.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobSchedulerService.cancelAutoRestartJob(context);
        }
    }

    /**
     * The action string is compared against constants with equals on the literal side, so a
     * broadcast with a null action falls through to the handler list instead of throwing.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();

        if ("com.norsavia.ACTION_ALARM_AUTORESTART".equals(action)) {
            RestartHandler.onAutoRestart();
        } else if ("com.norsavia.ACTION_ALARM_AUTOUPDATE".equals(action)) {
            // Passes no callback, so nothing is notified when an update started from an alarm
            // finishes.
            UpdaterManager.requestUpdate(null);
        } else if ("com.norsavia.ACTION_ALARM_AGREEMENT_MANAGER".equals(action)) {
            InternalManager.getInstance().checkAgreements();
        } else if ("com.norsavia.ACTION_ALARM_SERVICE_RESTART".equals(action)) {
            // Do nothing
        } else {
            // Other handlers
            for (IntentHandler receiverHandler : receiverHandlers) {
                // Each handler receives every unmatched intent, in the order ReceiverListFactory
                // added them.
                receiverHandler.handleIntent(context, intent);
            }
        }
    }
}
