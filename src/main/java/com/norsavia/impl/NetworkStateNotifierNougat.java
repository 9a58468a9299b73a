/*
 * Adds two more triggers on top of the Marshmallow notifier. One is a broadcast receiver for
 * background-restriction and Wi-Fi network-state changes, the other a ConnectivityManager network
 * callback. Every trigger re-reads getNetworkState and passes it to notifyIfNeeded, ignoring the
 * intent or Network it was handed. Both helpers hold this object weakly, and finalize unregisters
 * them before the parent chain does its own cleanup.
 */
package com.norsavia.impl;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.annotation.RequiresApi;

import java.lang.ref.WeakReference;

@RequiresApi(api = Build.VERSION_CODES.N)
public class NetworkStateNotifierNougat
        extends NetworkStateNotifierMarshmallow {

    private static final String TAG = NetworkStateNotifierNougat.class.getSimpleName();
    private final BroadcastReceiver mNetworkBroadcastReceiver;
    /**
     * Not final because registerNetworkCallback assigns it after the constructor's super call.
     */
    private ConnectivityManager.NetworkCallback mNetworkCallback;

    NetworkStateNotifierNougat(Context context, long millis) {
        super(context, millis);
        mNetworkBroadcastReceiver = new NetworkBroadcastReceiver(this);
        // Both actions share one receiver, which does not tell them apart.
        IntentFilter wifiChangeIntentFilter = new IntentFilter(ConnectivityManager.ACTION_RESTRICT_BACKGROUND_CHANGED);
        wifiChangeIntentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mContext.registerReceiver(mNetworkBroadcastReceiver, wifiChangeIntentFilter);
        registerNetworkCallback();
    }

    @SuppressLint("MissingPermission")
    private void registerNetworkCallback() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        mNetworkCallback = new NetworkCallback(this);
        // No transport or capability is added, so the request is the builder's default.
        NetworkRequest request = new NetworkRequest.Builder()
                .build();
        // The lint suppression above only silences the warning; at runtime this call needs the
        // network-state permission and throws SecurityException without it.
        connectivityManager.registerNetworkCallback(request, mNetworkCallback);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            if (mNetworkBroadcastReceiver != null) {
                mContext.unregisterReceiver(mNetworkBroadcastReceiver);
            }
            if (mNetworkCallback != null) {
                ConnectivityManager systemService = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                systemService.unregisterNetworkCallback(mNetworkCallback);
            }
        } finally {
            super.finalize();
        }
    }

    private static class NetworkBroadcastReceiver extends BroadcastReceiver {

        private final WeakReference<NetworkStateNotifierNougat> mNotifier;

        NetworkBroadcastReceiver(NetworkStateNotifierNougat notifier) {
            mNotifier = new WeakReference<>(notifier);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkStateNotifierNougat notifier = mNotifier.get();
            if (notifier != null) {
                // Any broadcast matching the filter leads to the same one-argument report.
                notifier.notifyIfNeeded(notifier.getNetworkState(notifier.mContext));
            }
        }

    }

    private static class NetworkCallback extends ConnectivityManager.NetworkCallback {

        private final WeakReference<NetworkStateNotifierNougat> mNotifier;

        NetworkCallback(NetworkStateNotifierNougat notifier) {
            mNotifier = new WeakReference<>(notifier);
        }

        /**
         * onAvailable and onLost both re-read the overall state rather than inspecting the Network
         * argument.
         */
        @Override
        public void onAvailable(Network network) {
            NetworkStateNotifierNougat notifier = mNotifier.get();
            if (notifier != null) {
                notifier.notifyIfNeeded(notifier.getNetworkState(notifier.mContext));
            }
        }

        @Override
        public void onLost(Network network) {
            NetworkStateNotifierNougat notifier = mNotifier.get();
            if (notifier != null) {
                notifier.notifyIfNeeded(notifier.getNetworkState(notifier.mContext));
            }
        }
    }
}
