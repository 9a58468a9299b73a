/*
 * Process-wide singleton that receives Wi-Fi broadcasts and forwards them to registered state
 * listeners and to a statistics manager. A receiver registered at construction gets network-state
 * and supplicant-state broadcasts on the main thread and queues the work on a single low-priority
 * daemon thread, so listener calls and statistics updates run one at a time in arrival order.
 * Listeners are held by weak reference under a key built from class name and hash code. A newly
 * added listener is sent the current state at once.
 */
package com.norsavia.wifi.impl;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.annotation.NonNull;

import com.norsavia.shared.thread.SdkThreadFactoryBuilder;
import com.norsavia.wifi.WifiCheckResult;
import com.norsavia.wifi.WifiStateChangedListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class WifiDaemon {

    private static final String THREAD_PREFIX = "WFSPlus";
    /**
     * Volatile so that the double-checked locking in getInstance(Context) hands other threads a
     * fully built instance.
     */
    private static volatile WifiDaemon sSelf;

    /**
     * Single worker thread shared with the statistics manager, so broadcast handling and delayed
     * statistics tasks never run at the same time.
     */
    private final ScheduledExecutorService mExecService;
    /**
     * Guarded by synchronizing on the map itself; values are weak, so a listener that is never
     * removed can still be collected, and its stale entry is skipped at notification.
     */
    private final Map<String, WeakReference<WifiStateChangedListener>> mMapWifiListeners;
    private final WeakReference<android.content.Context> mRefContext;
    private final WifiStatisticsManager mStatisticsManager;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final android.content.Context context, final Intent intent) {
            final String action = intent.getAction();
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                // The extras are read inside the task; listeners are notified before the
                // statistics manager sees the new state.
                mExecService.submit(new Runnable() {
                    @Override
                    public void run() {
                        final NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                        notifyWifiConfigurationChangedListeners(intent);
                        mStatisticsManager.onNetworkStateChanged(info.getState());
                    }
                });
            } else if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(action)) {
                // Only a completed supplicant handshake triggers a statistics refresh, and the
                // manager then queries the Wi-Fi state itself instead of reading it from this
                // broadcast.
                final SupplicantState state = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
                if (SupplicantState.COMPLETED == state) {
                    mExecService.submit(new Runnable() {
                        @Override
                        public void run() {
                            mStatisticsManager.onNetworkStateChanged();
                        }
                    });
                }
            }
        }
    };

    public static WifiDaemon getInstance() {
        if (sSelf == null) {
            throw new IllegalStateException("WifiDaemon is not initialized");
        } else {
            return sSelf;
        }
    }

    /**
     * The first read avoids the lock once an instance exists; the second read inside the lock
     * stops two threads from each building one. The context only matters on the first call.
     */
    public static WifiDaemon getInstance(final Context context) {
        WifiDaemon instance = sSelf;
        if (instance == null) {
            synchronized (WifiDaemon.class) {
                instance = sSelf;
                if (instance == null) {
                    instance = sSelf = new WifiDaemon(context);
                }
            }
        }
        return instance;
    }

    /**
     * Key such as "MyListener_42"; two different listeners of the same class with equal hash codes
     * share a key, so the second one is not added.
     */
    private static String getKeyOfListener(final WifiStateChangedListener listener) {
        return String.format(Locale.US, "%s_%d",
                listener.getClass().getName(), listener.hashCode());
    }

    /**
     * The executor is built before the statistics manager that receives it, and the receiver is
     * registered last so no broadcast reaches a half-built object.
     */
    private WifiDaemon(final android.content.Context context) {
        mRefContext = new WeakReference<>(context.getApplicationContext());
        mExecService = Executors.newSingleThreadScheduledExecutor(new SdkThreadFactoryBuilder()
                .setNamePrefix(THREAD_PREFIX)
                .setPriority(Thread.MIN_PRIORITY)
                .setDaemon(true)
                .build());
        mMapWifiListeners = new HashMap<>();
        // The manager's constructor runs an initial state check at once on the calling thread.
        mStatisticsManager = new WifiStatisticsManager(context, mExecService);

        registerReceiver();
    }

    private void notifyWifiConfigurationChangedListener(
            final WeakReference<WifiStateChangedListener> refListener,
            final NetworkInfo.State state, final WifiInfo info) {
        final WifiStateChangedListener listener = refListener.get();
        if (listener != null) {
            listener.onWifiStateChanged(state, info);
        }
    }

    @SuppressLint("InlinedApi")
    private void notifyWifiConfigurationChangedListeners(final Intent intent) {
        final NetworkInfo netInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        final NetworkInfo.State netState = netInfo.getState();
        final WifiInfo wifiInfo;
        // Connection details are taken only in the CONNECTED state; in every other state listeners
        // receive null info.
        if (NetworkInfo.State.CONNECTED == netState) {
            wifiInfo = intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
        } else {
            wifiInfo = null;
        }

        // Listeners are copied under the lock and called outside it, so a callback can add or
        // remove listeners without deadlock or ConcurrentModificationException.
        final ArrayList<WeakReference<WifiStateChangedListener>> listeners;
        synchronized (mMapWifiListeners) {
            listeners = new ArrayList<>(mMapWifiListeners.values());
        }
        for (WeakReference<WifiStateChangedListener> refListener : listeners) {
            notifyWifiConfigurationChangedListener(refListener, netState, wifiInfo);
        }
    }

    private void registerReceiver() {
        final android.content.Context context = getContext();
        if (context != null) {
            final IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
            context.registerReceiver(mReceiver, filter);
        }
    }

    private void unregisterReceiver() {
        final android.content.Context context = getContext();
        if (context != null) {
            context.unregisterReceiver(mReceiver);
        }
    }

    /**
     * A listener already present under the same key is neither replaced nor notified again; a new
     * one gets an immediate callback on the caller's thread, outside the lock.
     */
    void addWifiConfigurationChangedListener(final WifiStateChangedListener listener) {
        final String key = getKeyOfListener(listener);
        synchronized (mMapWifiListeners) {
            if (mMapWifiListeners.containsKey(key)) {
                return;
            }
            mMapWifiListeners.put(key, new WeakReference<>(listener));
        }
        this.emulateNotifyWifiConfigurationChanged(listener);
    }

    @SuppressLint("MissingPermission")
    void emulateNotifyWifiConfigurationChanged(final WifiStateChangedListener listener) {
        final android.content.Context context = getContext();
        if (context != null) {
            WifiInfo wifiInfo = null;
            final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
            final NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (info.isConnected()) {
                final WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(android.content.Context.WIFI_SERVICE);
                if (wifiManager != null) {
                    wifiInfo = wifiManager.getConnectionInfo();
                }
            }

            listener.onWifiStateChanged(info.getState(), wifiInfo);
        }
    }

    /**
     * Shutdown stops new executor tasks, but tasks already queued may still run.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            unregisterReceiver();
            mExecService.shutdown();
        } finally {
            super.finalize();
        }
    }

    android.content.Context getContext() {
        return mRefContext.get();
    }

    /**
     * <p>
     *     Method informs statistics manager about WIFI self learning state change.
     * </p>
     * @param bssid a network MAC to search a statistics packet
     * @param isHomeNetwork a self learning state
     */
    public void onHomeNetworkStatusUpdate(final String bssid, final boolean isHomeNetwork) {
        // This and the other update methods below run on the caller's thread, not the executor;
        // the manager synchronizes on itself.
        mStatisticsManager.onHomeNetworkStatusUpdate(bssid, isHomeNetwork);
    }

    /**
     * <p>
     *     Method informs statistics manager about WIFI reputation cloud request completion.
     * </p>
     * @param bssid a network MAC to search a statistics packet
     * @param result a WIFI reputation cloud response
     */
    void onReputationRequestCompleted(final String bssid, final WifiCheckResult result) {
        mStatisticsManager.onReputationRequestCompleted(bssid, result);
    }

    /**
     * <p>
     *     Update request method for VPN statistics data
     * </p>
     * @param bssid a network MAC
     * @param status bitmask of VPN client statuses
     */
    public void onVpnClientStatusUpdate(@NonNull final String bssid, int status){
        mStatisticsManager.onVpnClientStatusUpdate(bssid, status);
    }

    /**
     * <p>
     *     Updates WIFI product based security status in current {@link StatPacket}
     * </p>
     * @param ssid    a current WIFI SSID
     * @param isSafe   a safety verdict of current WIFI
     */
    public void onWifiProductBasedSecurityStatusUpdate(String ssid, boolean isSafe) {
        mStatisticsManager.onWifiProductBasedSecurityStatusUpdate(ssid, isSafe);
    }

    /**
     * Removing an unknown listener does nothing; clearing the removed reference also makes a
     * notification copy taken earlier skip this listener.
     */
    void removeWifiConfigurationChangedListener(final WifiStateChangedListener listener) {
        final String key = getKeyOfListener(listener);
        final WeakReference<WifiStateChangedListener> refListener;
        synchronized (mMapWifiListeners) {
            refListener = mMapWifiListeners.remove(key);
        }
        if (refListener != null) {
            refListener.clear();
        }
    }
}
