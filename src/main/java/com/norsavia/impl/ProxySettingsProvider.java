/*
 * Tracks the HTTP proxy for the device's active connection and reports changes to one
 * ProxySettingsObserver. The constructor reads the current connection type and the Wi-Fi proxy,
 * which comes from reflection through ProxyUtils or else from system properties. When
 * WRITE_APN_SETTINGS is granted, it also reads the preferred APN's proxy. setObserver registers a
 * broadcast receiver for proxy changes and a content observer on the preferred-APN row. Their
 * callbacks refresh the volatile fields and pass the address for the active network type to
 * notifyProxyChanged, which drops repeats. getProxySettingsHost and getProxySettingsPort choose
 * the Wi-Fi or APN address by the last stored connection type.
 */
package com.norsavia.impl;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Telephony;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dorrarex.components.io.CursorUtils;

public final class ProxySettingsProvider {
    private static final String LOCAL_PROXY_ADDRESS = "127.0.0.1";

    private static final String TAG = ProxySettingsProvider.class.getSimpleName();

    /**
     * Content URI of the preferred APN row. getApnProxy queries it, and ApnSettingsObserver
     * watches it with descendants included.
     */
    private static final Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");

    /**
     * Stored when there is no active network. It equals neither TYPE_WIFI nor TYPE_MOBILE, so the
     * getters then return an empty host and port 0.
     */
    private static final int CONNECTION_TYPE_NONE = -1;

    /**
     * Immutable host/port pair whose host is never null, because null or empty input becomes an
     * empty string. This lets equals and toString call String methods on it directly.
     */
    private static class ProxyAddress {
        private final String mHost;
        private final int mPort;

        /**
         * Parses the port text. Null, empty or non-numeric text leaves port 0: for example "8080"
         * gives 8080 and "abc" gives 0. Any integer that parses, even a negative one, is kept as
         * is.
         */
        ProxyAddress(@Nullable String host, @Nullable String port) {
            mHost = TextUtils.isEmpty(host) ? "" : host;

            int serverPort = 0;
            if (!TextUtils.isEmpty(port)) {
                try {
                    serverPort = Integer.parseInt(port);
                } catch (NumberFormatException ignored) {
                }
            }
            mPort = serverPort;
        }

        ProxyAddress(@Nullable String host, int port) {
            mHost = TextUtils.isEmpty(host) ? "" : host;
            mPort = port;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ProxyAddress that = (ProxyAddress) o;

            // Equal only when both host and port match. notifyProxyChanged relies on this to skip
            // repeated addresses.
            return mHost.equals(that.mHost) && mPort == that.mPort;
        }

        @Override
        public int hashCode() {
            // Consistent with equals, since equal addresses share host and port. Any address with
            // port 0 hashes to 0 whatever its host.
            return mHost.hashCode() * mPort;
        }

        @Override
        public String toString() {
            return "proxy host: " + (mHost.length() != 0 ? mHost : "[empty]") + " port: " + mPort;
        }
    }

    private class WifiProxyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only PROXY_CHANGE_ACTION triggers a fresh read of the Wi-Fi proxy.
            if (android.net.Proxy.PROXY_CHANGE_ACTION.equals(intent.getAction())) {
                updateWifiProxy();
            }
        }
    }

    private final class ApnSettingsObserver extends ContentObserver {
        private ApnSettingsObserver() {
            // No Handler is passed, so onChange is not posted to a looper and runs on the thread
            // that delivers the change. The fields it writes are volatile, and notifyProxyChanged
            // is synchronized.
            super(null);
        }

        @Override
        public void onChange(boolean selfChange) {
            // Changes this process made itself are skipped, and nothing happens without
            // WRITE_APN_SETTINGS. The APN address and connection type are always refreshed, but
            // the observer hears of it only when mobile data is the active type.
            if (!selfChange && mWriteApnSettingPermissionGranted) {
                mApnProxyAddress = getApnProxy(mContext.getContentResolver());
                mCurrentConnectionType = getCurrentConnectionType(mConnectivityManager);
                if (mCurrentConnectionType == ConnectivityManager.TYPE_MOBILE) {
                    notifyProxyChanged(mApnProxyAddress);
                }
            }
        }
    }

    /**
     * Reads only the first row of the preferred-APN query. A null cursor or an empty result yields
     * an empty host with port 0. The cursor is closed in finally even if reading a column throws.
     */
    private ProxyAddress getApnProxy(@NonNull ContentResolver contentResolver) {
        ProxyAddress proxyAddress;
        Cursor apnCursor = contentResolver.query(PREFERRED_APN_URI, null, null, null, null);
        try {
            if (apnCursor != null && apnCursor.moveToFirst()) {
                String hostAddress = apnCursor.getString(apnCursor.getColumnIndex(Telephony.Carriers.PROXY));
                String serverPort = apnCursor.getString(apnCursor.getColumnIndex(Telephony.Carriers.PORT));
                proxyAddress = new ProxyAddress(hostAddress, serverPort);
            } else {
                proxyAddress = new ProxyAddress(null, (String) null);
            }
        } finally {
            CursorUtils.closeQuietly(apnCursor);
        }

        return proxyAddress;
    }

    /**
     * Returns the ConnectivityManager type of the active network, or CONNECTION_TYPE_NONE when
     * there is none.
     */
    private static int getCurrentConnectionType(@NonNull ConnectivityManager connectivityManager) {
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null ? activeNetworkInfo.getType() : CONNECTION_TYPE_NONE;
    }

    /**
     * Up to API 26, tries the saved configuration of the connected Wi-Fi network and then the
     * ConnectivityManager proxy. A result is used only if its host is non-empty. Otherwise, and
     * always from API 27, it falls back to the http.proxyHost and http.proxyPort system
     * properties; with both unset this gives host "" and port 0.
     */
    @NonNull
    private static ProxyAddress getWifiProxy(@NonNull Context context) {
        if (Build.VERSION.SDK_INT <= 26) {
            // 1.1. on error set null
            ProxyUtils.ProxyInfo wifiProxy = null;
            try {
                // Any reflection failure is swallowed here so that the connection-wide proxy is
                // tried next.
                wifiProxy = ProxyUtils.getActiveWifiProxy(context);
            } catch (Exception e) {
            }

            // 1.2. succes and obtain proxy info or not wifi connection info
            if (wifiProxy == null) {
                wifiProxy = ProxyUtils.getActiveConnectionProxy(context);
            }

            // 1.3. obtain info
            if (wifiProxy != null && !TextUtils.isEmpty(wifiProxy.getHost())) {
                return new ProxyAddress(wifiProxy.getHost(), wifiProxy.getPort());
            }
        }
        // 2.1. not obtain
        // 2.2. wrong Exception(s)
        // 2.3. SDK version >= 27
        return new ProxyAddress(System.getProperty("http.proxyHost"), System.getProperty("http.proxyPort"));
    }

    public static boolean isLocalProxyAddress(@Nullable String hostAddress) {
        return !TextUtils.isEmpty(hostAddress) && LOCAL_PROXY_ADDRESS.equals(hostAddress);
    }

    /**
     * Fixed at construction. When false, the APN proxy stays empty and no content observer is ever
     * registered.
     */
    private final boolean mWriteApnSettingPermissionGranted;

    /**
     * Written from receiver and content-observer callbacks and read by the getters. Each write
     * replaces the whole object.
     */
    private volatile ProxyAddress mWifiProxyAddress;
    private volatile ProxyAddress mApnProxyAddress;

    private volatile int mCurrentConnectionType;

    /**
     * Last address passed to the observer, updated only inside notifyProxyChanged's lock and never
     * reset. A newly set observer therefore hears only of addresses that differ from it.
     */
    private ProxyAddress mLastProxyAddress;

    private ApnSettingsObserver mApnSettingsObserver;

    private WifiProxyReceiver mWifiProxyReceiver;

    private ProxySettingsObserver mObserver;

    private final ConnectivityManager mConnectivityManager;

    private final Context mContext;

    public ProxySettingsProvider(@NonNull Context context) {
        mContext = context;

        // checkCallingOrSelfPermission also passes when, during an IPC call, the calling process
        // holds the permission.
        final int permissionResult = context.checkCallingOrSelfPermission("android.permission.WRITE_APN_SETTINGS");
        mWriteApnSettingPermissionGranted = permissionResult == PackageManager.PERMISSION_GRANTED;

        mConnectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        mCurrentConnectionType = getCurrentConnectionType(mConnectivityManager);

        mWifiProxyAddress = getWifiProxy(mContext);
        if (mWriteApnSettingPermissionGranted) {
            mApnProxyAddress = getApnProxy(context.getContentResolver());
        } else {
            // Without the permission the APN proxy is a fixed empty address, so on mobile the
            // getters return "" and 0.
            mApnProxyAddress = new ProxyAddress("", 0);
        }
    }

    /**
     * Synchronized because both callbacks can reach it. With no observer, or an address equal to
     * the last one sent, it returns without recording anything; for example, an APN change that
     * keeps host and port sends no callback. mLastProxyAddress is set before the call, and any
     * Throwable from the observer is swallowed so the callback thread continues.
     */
    private synchronized void notifyProxyChanged(@NonNull ProxyAddress proxyAddress) {
        if (mObserver == null || proxyAddress.equals(mLastProxyAddress)) {
            return;
        }

        mLastProxyAddress = proxyAddress;

        try {
            mObserver.onProxyChange(proxyAddress.mHost, proxyAddress.mPort);
        } catch (Throwable e) {
        }
    }

    private void registerApnSettingsObserver() {
        // Registers at most once, and only with the permission. notifyForDescendants is true, so
        // changes under the preferapn URI also reach onChange.
        if (mWriteApnSettingPermissionGranted && mApnSettingsObserver == null) {
            mApnSettingsObserver = new ApnSettingsObserver();
            mContext.getContentResolver().registerContentObserver(PREFERRED_APN_URI, true, mApnSettingsObserver);
        }
    }

    private void registerWifiReceiver() {
        // Guard so repeated setObserver calls register the receiver only once.
        if (mWifiProxyReceiver != null) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(android.net.Proxy.PROXY_CHANGE_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);

        mWifiProxyReceiver = new WifiProxyReceiver();
        mContext.registerReceiver(mWifiProxyReceiver, intentFilter);
    }

    private void unregisterApnSettingsObserver() {
        if (mWriteApnSettingPermissionGranted && mApnSettingsObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mApnSettingsObserver);
            mApnSettingsObserver = null;
        }
    }

    private void unregisterWifiReceiver() {
        if (mWifiProxyReceiver != null) {
            mContext.unregisterReceiver(mWifiProxyReceiver);
            mWifiProxyReceiver = null;
        }
    }

    private void updateWifiProxy() {
        mWifiProxyAddress = getWifiProxy(mContext);
        if (!mWifiProxyAddress.mHost.equals(LOCAL_PROXY_ADDRESS)) {
            mCurrentConnectionType = getCurrentConnectionType(mConnectivityManager);
            if (mCurrentConnectionType == ConnectivityManager.TYPE_WIFI) {
                notifyProxyChanged(mWifiProxyAddress);
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // These are the only unregister calls, so the receiver and content observer stay
        // registered until the provider is finalized.
        try {
            unregisterWifiReceiver();
            unregisterApnSettingsObserver();
        } finally {
            super.finalize();
        }
    }

    @NonNull
    public String getProxySettingsHost() {
        // Chooses by the stored connection type, not a live query: Wi-Fi gives the Wi-Fi host,
        // mobile gives the APN host, and any other type, including none, gives "".
        return mCurrentConnectionType == ConnectivityManager.TYPE_WIFI ?
                          (mWifiProxyAddress.mHost == null ? "" : mWifiProxyAddress.mHost) :
                          (mCurrentConnectionType == ConnectivityManager.TYPE_MOBILE ? (mApnProxyAddress.mHost == null ? "" : mApnProxyAddress.mHost) : "");
    }

    public int getProxySettingsPort() {
        // Uses the same choice as getProxySettingsHost; any other type gives port 0.
        return mCurrentConnectionType == ConnectivityManager.TYPE_WIFI ?
                          mWifiProxyAddress.mPort : (mCurrentConnectionType == ConnectivityManager.TYPE_MOBILE ? mApnProxyAddress.mPort : 0);
    }

    /**
     * Replaces the observer and registers the listeners if they are not registered yet; later
     * calls reuse them. A null observer still registers them, but notifyProxyChanged then sends
     * nothing.
     */
    public void setObserver(ProxySettingsObserver observer) {
        mObserver = observer;
        registerWifiReceiver();
        registerApnSettingsObserver();
    }
}
