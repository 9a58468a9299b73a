package com.norsavia.impl;

/**
 * Gives the credentials for an authenticating proxy.
 */
public interface ProxySettingsAuthentication {

    ProxyData getProxyAuthData();
}
