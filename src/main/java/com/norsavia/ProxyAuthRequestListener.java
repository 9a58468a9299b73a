package com.norsavia;

/**
 * Told when the proxy asks for credentials that the SDK does not have.
 */
public interface ProxyAuthRequestListener {

    void onProxyAuthRequired();
}
