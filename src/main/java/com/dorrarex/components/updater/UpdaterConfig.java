package com.dorrarex.components.updater;

/**
 * Configuration of the update client: product identity, update source and proxy.
 */
public interface UpdaterConfig extends UpdaterSettings {
    String getPlatform();

    String getLocatorId();

    int getProductId();

    short getProtocolVersion();

    String getUserAgent();

    String getBaseVersion();

    String getProductName();

    String getSdkVersion();

    String getPartnerId();

    int getSourceType();

    long getConnectTimeout();

    String getSourceUrl();

    String getProxyAddress();

    String getProxyUser();
}
