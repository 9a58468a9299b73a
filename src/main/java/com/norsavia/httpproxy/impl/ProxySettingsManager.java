/*
 * Tracks the HTTP proxy host and port for the active network and pushes changes to registered
 * ProxySettingsListener observers. The constructor takes a snapshot of the system proxy (Wi-Fi
 * configuration, ConnectivityManager or JVM properties) and, when WRITE_APN_SETTINGS is granted,
 * the preferred-APN proxy. getHost and getPort choose between the two snapshots by the current
 * network type. Adding the first observer registers a proxy-change broadcast receiver and a
 * content observer on the preferred APN; each callback rereads its source and, if its network is
 * active, notifies through notifyProxyChanged, which drops repeats of the last reported endpoint.
 * finalize undoes both registrations.
 */
package com.norsavia.httpproxy.impl;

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
import android.net.Proxy;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.dorrarex.components.io.CursorUtils;
import com.norsavia.UpdateCallback;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import unnamed.ProxySettings;
import unnamed.ProxySettingsListener;

/**
 * The class that watches proxy settings and notifies observers about any changes to proxy settings.
 * <p>
 * Internally it observes changes of proxy settings from three places:
 * <ul>
 * <li>Wifi settings;</li>
 * <li>APN settings. WRITE_APN_SETTINGS permission is required to use this;</li>
 * <li>Connectivity manager settings.</li>
 * </ul>
 *
 * <p>Only when active Wifi/APN proxy settings differ from current proxy settings it starts
 * to notify its observers.
 */
public final class ProxySettingsManager implements ProxySettings {

    /**
     * The proxy and port columns of this row feed apnProxy, and ApnSettingsObserver watches the
     * same URI.
     */
    private static final Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");

    private final Context context;
    private final Set<ProxySettingsListener> observers;
    private final boolean canWriteApn;

    private final ConnectivityManager connectivityManager;

    private ProxyChangeReceiver proxyChangeReceiver;
    private ApnSettingsObserver apnObserver;
    /**
     * Volatile because the receiver and content-observer callbacks replace these snapshots while
     * getHost and getPort may read them on another thread.
     */
    private volatile ProxyEndpoint systemProxy;
    private volatile ProxyEndpoint apnProxy;

    // It's used as cache in order not to notify observers twice about the same proxy change.
    private ProxyEndpoint currentProxy;
    // Used to know the proxy which settings we should report.
    private int activeNetworkType;
    private UpdateCallback authCallback;

    /**
     * Constructs a ProxySettingsManager object.
     *
     * @param context An instance of {@link Context}.
     */
    public ProxySettingsManager(Context context) {
        this.context = context;
        observers = new CopyOnWriteArraySet<>();
        // Checked only once; when false the APN proxy stays empty and the APN content observer is
        // never registered.
        canWriteApn = context.checkCallingOrSelfPermission("android.permission.WRITE_APN_SETTINGS") == PackageManager.PERMISSION_GRANTED;

        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The value is -1 when there is no active network, so getHost returns an empty string and
        // getPort returns 0 until a later callback sees a network.
        activeNetworkType = getActiveNetworkType(connectivityManager);

        systemProxy = readSystemProxy(this.context);

        // Without the permission the APN snapshot is the empty endpoint, with host "" and port 0.
        if (canWriteApn)
            apnProxy = readApnProxy(context.getContentResolver());
        else
            apnProxy = new ProxyEndpoint("", "");
    }

    @Override
    public int getPort() {
        // Read once into a local so the type tested and the snapshot returned agree even if a
        // callback changes the field meanwhile.
        int activeNetworkType = this.activeNetworkType;
        if (activeNetworkType == ConnectivityManager.TYPE_WIFI) {
            return systemProxy.port;
        } else if (activeNetworkType == ConnectivityManager.TYPE_MOBILE) {
            return apnProxy.port;
        }

        // Any other network type, or no network (-1), reports port 0.
        return 0;
    }

    @Override
    public synchronized void addObserver(ProxySettingsListener observer) {
        // Tested before the add, so the receiver and APN observer are registered only on the step
        // from zero observers to one.
        boolean firstObserver = observers.isEmpty();
        observers.add(observer);
        if (authCallback != null) {
            observer.setAuthCallback(authCallback);
        }

        if (firstObserver) {
            registerProxyReceiver();
            registerApnObserver();
        }
    }

    @Override
    public String getHost() {
        int activeNetworkType = this.activeNetworkType;
        String proxyHost = "";

        // If current the network is wifi we should use settings from wifi. The same logic for mobile network.
        if (activeNetworkType == ConnectivityManager.TYPE_WIFI) {
            if (systemProxy.host != null)
                proxyHost = systemProxy.host;
        } else if (activeNetworkType == ConnectivityManager.TYPE_MOBILE) {
            if (apnProxy.host != null)
                proxyHost = apnProxy.host;
        }

        return proxyHost;
    }

    private static int getActiveNetworkType(ConnectivityManager connectivityManager) {
        // The sentinel -1 matches neither TYPE_WIFI nor TYPE_MOBILE.
        int activeNetworkType = -1;
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null) {
            activeNetworkType = info.getType();
        }

        return activeNetworkType;
    }

    private static ProxyEndpoint readSystemProxy(Context context) {
        // Up to Android O the Wi-Fi configuration is tried first and the connectivity proxy
        // second; any exception from the reflective Wi-Fi read is swallowed so the second source
        // is still tried.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            SystemProxyReader.ProxyAddress proxyAddress = null;
            try {
                proxyAddress = SystemProxyReader.readWifiProxy(context);
            } catch (Exception ex) {
                // ignore
            }
            if (proxyAddress == null)
                proxyAddress = SystemProxyReader.readConnectivityProxy(context);

            // An address with an empty host counts as no proxy and falls through to the JVM
            // properties.
            if (proxyAddress != null && !TextUtils.isEmpty(proxyAddress.getHost())) {
                return new ProxyEndpoint(proxyAddress.getHost(), proxyAddress.getPort());
            }
        }
        // On later releases, or when neither source yields a host, the http.proxyHost and
        // http.proxyPort properties are used, and null values become host "" and port 0.
        return new ProxyEndpoint(System.getProperty("http.proxyHost"),
                System.getProperty("http.proxyPort"));
    }

    private ProxyEndpoint readApnProxy(ContentResolver resolver) {

        // Only the first row is read; a null cursor or an empty result gives an endpoint with host
        // "" and port 0.
        Cursor cursor = resolver.query(PREFERRED_APN_URI, null, null, null, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                String proxyHost = cursor.getString(cursor.getColumnIndex("proxy"));

                // port is string here!
                String proxyPort = cursor.getString(cursor.getColumnIndex("port"));
                // The port column is text, so it goes through the String constructor, which turns
                // an unparsable value into 0.
                return new ProxyEndpoint(proxyHost, proxyPort);
            }
        } finally {
            // Closing in finally releases the cursor on the early return and on any exception from
            // the column reads.
            CursorUtils.closeQuietly(cursor);
        }
        return new ProxyEndpoint(null, null);
    }

    static boolean isLoopback(String host) {
        return !TextUtils.isEmpty(host) && ("127.0.0.1").equals(host);
    }

    /**
     * Synchronized so the compare, the store of currentProxy and the delivery loop form one step
     * when Wi-Fi and APN callbacks race; currentProxy starts null, so the first call always
     * notifies.
     */
    private synchronized void notifyProxyChanged(ProxyEndpoint proxy) {
        // Notify observers only if proxy has changed
        if (proxy.equals(this.currentProxy))
            return;

        this.currentProxy = proxy;

        // A throwing observer neither stops delivery to the rest nor propagates into the broadcast
        // or content callback.
        for (ProxySettingsListener observer : observers) {
            try {
                observer.updateProxy(proxy.host, proxy.port);
            } catch (Throwable t) {
                // Throw no exceptions.
            }
        }
    }

    private void registerApnObserver() {
        // The null check keeps a second call from registering a second observer.
        if (canWriteApn && this.apnObserver == null) {
            apnObserver = new ApnSettingsObserver();
            context.getContentResolver().registerContentObserver(PREFERRED_APN_URI, true, apnObserver);
        }
    }

    private void registerProxyReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Proxy.PROXY_CHANGE_ACTION);
        // Network-state broadcasts are delivered too, but ProxyChangeReceiver acts only on
        // PROXY_CHANGE_ACTION.
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);

        proxyChangeReceiver = new ProxyChangeReceiver();
        context.registerReceiver(proxyChangeReceiver, intentFilter);
    }

    private void unregisterApnObserver() {
        if (canWriteApn && apnObserver != null) {
            context.getContentResolver().unregisterContentObserver(apnObserver);
            apnObserver = null;
        }
    }

    private void unregisterProxyReceiver() {
        ProxyChangeReceiver proxyChangeReceiver = this.proxyChangeReceiver;
        if (proxyChangeReceiver != null) {
            // Clearing the field afterwards makes a repeated call do nothing.
            context.unregisterReceiver(proxyChangeReceiver);
            this.proxyChangeReceiver = null;
        }
    }

    private void refreshProxy() {
        // The snapshot is replaced even when the method then returns early, so getHost and getPort
        // already see the new value.
        systemProxy = readSystemProxy(context);

        // A loopback proxy is ignored.
        if (systemProxy.host.equals("127.0.0.1"))
            return;

        int newActiveNetworkType = getActiveNetworkType(connectivityManager);
        activeNetworkType = newActiveNetworkType;

        // Only Wi-Fi pushes the system proxy; on mobile the APN observer is the one that notifies.
        if (newActiveNetworkType == ConnectivityManager.TYPE_WIFI)
            notifyProxyChanged(systemProxy);
    }

    @Override
    protected void finalize() throws Throwable {
        // The finally block makes super.finalize run even if unregistering throws.
        try {
            unregisterProxyReceiver();
            unregisterApnObserver();
        } finally {
            super.finalize();
        }
    }

    /**
     * Immutable host and port pair with a host that is never null, compared by value so
     * notifyProxyChanged can suppress duplicates.
     */
    private static class ProxyEndpoint {
        private final String host;
        private final int port;

        ProxyEndpoint(String host, String port) {
            this.host = (TextUtils.isEmpty(host)) ? "" : host;

            // Decimal text is parsed: "8080" gives 8080, while "abc", null or "" give 0.
            if (!TextUtils.isEmpty(port)) {
                int localPort = 0;
                try {
                    localPort = Integer.parseInt(port);
                } catch (NumberFormatException ignored) {
                }
                this.port = localPort;
            } else
                this.port = 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ProxyEndpoint that = (ProxyEndpoint) o;

            return host.equals(that.host) && port == that.port;
        }

        @Override
        public int hashCode() {
            // Equal endpoints get equal hashes; any endpoint with port 0 hashes to 0.
            return host.hashCode() * port;
        }

        @Override
        public String toString() {
            return "proxy host: " + ((host.length() != 0) ? host : "[empty]") +
                    " port: " + port;
        }

        /**
         * Used for addresses read from the system, whose port is already an int.
         */
        ProxyEndpoint(String host, int port) {
            this.host = (TextUtils.isEmpty(host)) ? "" : host;
            this.port = port;
        }
    }

    private class ProxyChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Other delivered actions, such as Wi-Fi network-state changes, are ignored.
            if (Proxy.PROXY_CHANGE_ACTION.equals(intent.getAction())) {
                refreshProxy();
            }
        }
    }

    private final class ApnSettingsObserver extends ContentObserver {

        private ApnSettingsObserver() {
            // No Handler is passed, so onChange runs on the thread that dispatches the change
            // instead of being posted to a looper.
            super(null);
        }

        @Override
        public void onChange(boolean selfChange) {
            // Changes this process reported itself are skipped; the permission check repeats the
            // guard used at registration.
            if (!selfChange && canWriteApn) {
                apnProxy = readApnProxy(context.getContentResolver());

                // Notify all observers about new proxy if active network with new proxy settings is mobile
                activeNetworkType = getActiveNetworkType(connectivityManager);
                // On Wi-Fi or with no network the new APN snapshot is stored but not announced;
                // getHost and getPort expose it once activeNetworkType is mobile.
                if (activeNetworkType == ConnectivityManager.TYPE_MOBILE)
                    notifyProxyChanged(apnProxy);
            }
        }
    }
}
