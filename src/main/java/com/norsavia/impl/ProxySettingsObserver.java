package com.norsavia.impl;

/**
 * Implementations receive the new proxy host and port on every proxy settings change.
 */
public interface ProxySettingsObserver {

    /**
     * Notifies about changing proxy server settings
     * @param newHost new proxy server address
     * @param newPort new proxy server port
     */
    void onProxyChange(String newHost, int newPort);
}
