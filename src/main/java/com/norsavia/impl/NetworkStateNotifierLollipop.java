/*
 * Reports network state through callNotifyKsn, which passes getNetworkState(mContext) to
 * notifyIfNeeded and can queue one follow-up check 500 ms later on a single-thread executor. The
 * constructor registers PowerSaveModeReceiver and runs onPowerSaveModeChanged once. That method
 * attaches ActivityListener to the Application while battery saver is on and detaches it when
 * saver is off, so activity stops and resumes trigger checks only in battery saver. Receiver and
 * listener hold this object weakly, and finalize unregisters them and stops the executor.
 */
package com.norsavia.impl;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class NetworkStateNotifierLollipop
        extends NetworkStateNotifier {

    private static final String TAG = NetworkStateNotifierLollipop.class.getSimpleName();
    private static final int NOTIFICATION_DELAY_MILLIS = 500;
    private final PowerSaveModeReceiver mPowerSaveModeReceiver;
    private final ScheduledExecutorService mExecutor;
    /**
     * Passes false so a follow-up never schedules another; each delayed call therefore yields
     * exactly one extra check.
     */
    private final Runnable mNotifyKsnRunnable = new Runnable() {
        @Override
        public void run() {
            callNotifyKsn(false);
        }
    };
    private final ActivityListener mActivityListener;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    NetworkStateNotifierLollipop(Context context, long millis) {
        super(context, millis);
        // A single thread runs the queued follow-ups one after another.
        mExecutor = Executors.newSingleThreadScheduledExecutor();
        mActivityListener = new ActivityListener(this);
        mPowerSaveModeReceiver = new PowerSaveModeReceiver(this);

        IntentFilter powerSaveModeIntentFilter = new IntentFilter(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED);
        mContext.registerReceiver(mPowerSaveModeReceiver, powerSaveModeIntentFilter);
        // Applies the current battery-saver mode right away instead of waiting for the first
        // broadcast, and sends the first report.
        onPowerSaveModeChanged();
    }

    /**
     * Notifies KSN about the current network state and, if requested, schedules one more notification.
     */
    private synchronized void callNotifyKsn(boolean delay) {
        notifyIfNeeded(getNetworkState(mContext));
        if (delay) {
            mExecutor.schedule(mNotifyKsnRunnable, NOTIFICATION_DELAY_MILLIS, TimeUnit.MILLISECONDS);
        }
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onPowerSaveModeChanged() {
        PowerManager powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        boolean isBatterySaverEnabled = powerManager.isPowerSaveMode();
        // Requires mContext to be the Application itself, or this cast throws ClassCastException.
        Application application = (Application) mContext;
        if (isBatterySaverEnabled) {
            application.registerActivityLifecycleCallbacks(mActivityListener);
        } else {
            application.unregisterActivityLifecycleCallbacks(mActivityListener);
        }
        // Runs on every mode change, in either direction.
        callNotifyKsn(true);
    }

    @Override
    protected void finalize() throws Throwable {
        // Runs only once the garbage collector finds this object unreachable; the weak references
        // in the helper classes keep their registration from preventing that.
        try {
            if (mPowerSaveModeReceiver != null) {
                mContext.unregisterReceiver(mPowerSaveModeReceiver);
            }
            if (mActivityListener != null) {
                ((Application) mContext).unregisterActivityLifecycleCallbacks(mActivityListener);
            }
            if (mExecutor != null) {
                // shutdownNow also discards any follow-up still queued.
                mExecutor.shutdownNow();
            }
        } finally {
            super.finalize();
        }
    }

    private static class PowerSaveModeReceiver extends BroadcastReceiver {

        private final WeakReference<NetworkStateNotifierLollipop> mNotifierRef;

        PowerSaveModeReceiver(NetworkStateNotifierLollipop notifier) {
            mNotifierRef = new WeakReference<>(notifier);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkStateNotifierLollipop notifier = mNotifierRef.get();
            // If the notifier has been collected, the broadcast does nothing.
            if (notifier != null && PowerManager.ACTION_POWER_SAVE_MODE_CHANGED.equals(intent.getAction())) {
                notifier.onPowerSaveModeChanged();
            }
        }

    }

    /**
     * Each activity stop or resume sends a report plus one delayed re-check.
     */
    private static class ActivityListener extends BaseActivityLifecycleCallbacks {

        private final WeakReference<NetworkStateNotifierLollipop> mNotifierRef;

        ActivityListener(NetworkStateNotifierLollipop notifier) {
            mNotifierRef = new WeakReference<>(notifier);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            NetworkStateNotifierLollipop notifier = mNotifierRef.get();
            if (notifier != null) {
                notifier.callNotifyKsn(true);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            NetworkStateNotifierLollipop notifier = mNotifierRef.get();
            if (notifier != null) {
                notifier.callNotifyKsn(true);
            }
        }

    }

    private static class BaseActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            // Empty
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Empty
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Empty
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Empty
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Empty
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            // Empty
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Empty
        }
    }
}
