package com.norsavia.httpproxy.impl;

import com.norsavia.UpdateCallback;

import unnamed.ProxySettingsListener;

public class NativeProxySettingsObserver implements ProxySettingsListener {
    private final long nativeHandle;
    private final ProxyAuth proxyAuth;
    private String host;
    private int port;
    private boolean authEnabled;

    /**
     * Hands the auth holder and the initial proxy to the native side bound to nativeHandle.
     */
    public NativeProxySettingsObserver(long nativeHandle, UpdateCallback authCallback, String proxyHost, int proxyPort) {
        this.nativeHandle = nativeHandle;
        this.proxyAuth = new ProxyAuth();
        this.proxyAuth.setAuthCallback(authCallback);
        NativeProxySettingsObserver.initNative(nativeHandle, this.proxyAuth, authCallback != null, proxyHost, proxyPort);

        // An empty host with port 0 stands for no proxy, so an update to that state is skipped as
        // unchanged.
        this.host= "";
        this.port = 0;
    }

    @Override
    public void setAuthCallback(UpdateCallback callback) {
        boolean auth = callback != null;
        this.proxyAuth.setAuthCallback(callback);

        // Native is told only when auth turns on or off, not when one callback replaces another.
        if (authEnabled != auth) {
            enableAuthNative(nativeHandle, callback != null);
            authEnabled = auth;
        }
    }


    @Override
    public void updateProxy(String proxyHost, int proxyPort) {
        if (ProxySettingsManager.isLoopback(proxyHost)) {
            proxyHost = "";
            proxyPort = 0;
        }

        // Don't update proxy if it hasn't changed
        if (host.equals(proxyHost) && port == proxyPort)
            return;

        updateNative(nativeHandle, proxyHost, proxyPort);
        this.host = proxyHost;
        this.port = proxyPort;
    }

    private static native void updateNative(long nativeHandle, String host, int port);

    private static native long initNative(long nativeHandle, ProxyAuth proxyAuth, boolean authEnabled, String proxyHost, int proxyPort);

    private static native void enableAuthNative(long nativeHandle, boolean enabled);
}
