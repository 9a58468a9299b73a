/*
 * Runs a do-nothing sticky service whose only behaviour is at its lifecycle edges. start clears a
 * static stopped flag before starting it. stop sets that flag after stopping it. onDestroy checks
 * the flag: when the service dies without an explicit stop, it arms a one-shot exact alarm two
 * seconds later with the service-restart action. AlarmReceiver receives that broadcast and
 * performs no work for it.
 */
package com.norsavia;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.dorrarex.components.utils.annotations.NotObfuscated;
import com.norsavia.impl.SdkComponents;

/**
 * Sticky SDK service; schedules its own restart when destroyed without an explicit stop.
 */
@NotObfuscated
public class SdkService extends Service {

    /**
     * Static and volatile, so it is shared across threads for this process, but it resets to false
     * when the process is recreated.
     */
    private static volatile boolean stopped = false;

    private static Intent createIntent(Context context) {
        return new Intent(context, SdkService.class);
    }

    public static void start(final Context context) {
        // Cleared before starting, so a later destroy that is not from stop schedules the restart
        // alarm.
        stopped = false;
        try {
            context.startService(createIntent(context));
        } catch (IllegalStateException e) {
            if (SdkComponents.getInstance().shouldRetryServiceStart()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Up to three attempts one second apart, on a new thread: if all three
                        // fail, it gives up silently after about three seconds. An interrupted
                        // sleep still counts as an attempt.
                        int attempts = 3;
                        while (attempts > 0) {
                            try {
                                context.startService(createIntent(context));
                                break;
                            } catch (IllegalStateException e1) {
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e2) {
                                    // Skip
                                }
                                --attempts;
                            }
                        }
                    }
                }).start();
            }
        }
    }

    public static void stop(Context context) {
        context.stopService(createIntent(context));
        stopped = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (!stopped) {
            // Arms the restart broadcast two seconds ahead in wall-clock time; scheduleBroadcast
            // does not check the analytics flag, so this runs even when analytics is off.
            final Intent intent = AlarmReceiver.getRestartServiceIntent(this);
            AlarmReceiver.scheduleBroadcast(this, System.currentTimeMillis() + 2000, intent);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it kills the process.
        return START_STICKY;
    }
}
