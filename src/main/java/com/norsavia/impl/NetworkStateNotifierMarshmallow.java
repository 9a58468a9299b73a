/*
 * Adds device idle-mode handling on top of the Lollipop notifier. An idle-mode broadcast receiver,
 * holding this object weakly, calls onDeviceIdleModeChanged. On leaving idle mode, that method
 * reports the current network state and, if the state is Disconnected, posts one more check to the
 * main thread after 5 seconds. finalize unregisters this receiver before the parent's cleanup.
 */
package com.norsavia.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.support.annotation.RequiresApi;

import com.dorrarex.components.interfaces.NetworkStateNotifierInterface;

import java.lang.ref.WeakReference;

@RequiresApi(api = Build.VERSION_CODES.M)
public class NetworkStateNotifierMarshmallow extends NetworkStateNotifierLollipop {

    private static final String TAG = NetworkStateNotifierMarshmallow.class.getSimpleName();
    private static final int CONNECTION_CHECK_DELAY = 5000;  // 5 seconds

    private final IdleModeChangeReceiver mIdleModeReceiver;
    private final Handler mMainThreadHandler;
    private final ConnectionCheckRunnable mConnectionCheckRunnable;

    NetworkStateNotifierMarshmallow(Context context,  long millis) {
        super(context, millis);

        mIdleModeReceiver = new IdleModeChangeReceiver(this);
        // Bound to the main looper, so the delayed check runs on the main thread whichever thread
        // delivered the broadcast.
        mMainThreadHandler = new Handler(Looper.getMainLooper());
        mConnectionCheckRunnable = new ConnectionCheckRunnable();

        IntentFilter idleModeIntentFilter = new IntentFilter(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED);
        mContext.registerReceiver(mIdleModeReceiver, idleModeIntentFilter);
    }

    private static boolean isDeviceIdleModeActive(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager.isDeviceIdleMode();
    }

    private void onDeviceIdleModeChanged() {
        // Entering idle mode does nothing; only the exit triggers a report.
        if (!isDeviceIdleModeActive(mContext)) {
            NetworkStateNotifierInterface.NetworkState state = getNetworkState(mContext);

            notifyIfNeeded(state, true);

            // Removing the pending callback before posting keeps at most one check pending.
            // Example: exits at 0 s and 3 s, both Disconnected, give a single check at 8 s.
            if (state == NetworkStateNotifierInterface.NetworkState.Disconnected) {
                // Plan an additional check after CONNECTION_CHECK_DELAY.
                mMainThreadHandler.removeCallbacks(mConnectionCheckRunnable);
                mMainThreadHandler.postDelayed(mConnectionCheckRunnable, CONNECTION_CHECK_DELAY);
            }
        }
    }

    /**
     * While a check is posted, the handler queue holds ConnectionCheckRunnable, an inner class
     * that keeps this notifier reachable until it runs.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            if (mIdleModeReceiver != null) {
                mContext.unregisterReceiver(mIdleModeReceiver);
            }
        } finally {
            super.finalize();
        }
    }

    private static class IdleModeChangeReceiver extends BroadcastReceiver {

        private final WeakReference<NetworkStateNotifierMarshmallow> mNotifierRef;

        IdleModeChangeReceiver(NetworkStateNotifierMarshmallow notifier) {
            mNotifierRef = new WeakReference<>(notifier);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkStateNotifierMarshmallow notifier = mNotifierRef.get();
            if (notifier != null && PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED.equals(intent.getAction())) {
                notifier.onDeviceIdleModeChanged();
            }
        }

    }

    private class ConnectionCheckRunnable implements Runnable {

        @Override
        public void run() {
            NetworkStateNotifierInterface.NetworkState state = NetworkStateNotifier.getNetworkState(mContext);
            // Checks once only; a result that is still Disconnected does not post another check.
            notifyIfNeeded(state, true);
        }

    }

}
