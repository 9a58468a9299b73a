/*
 * Reads the device's configured proxy host and port through public and hidden Android APIs.
 * readWifiProxy finds the saved Wi-Fi configuration whose SSID matches the current connection. It
 * then reflects through release-specific private fields to that configuration's HTTP proxy.
 * readConnectivityProxy calls ConnectivityManager.getProxy reflectively and accepts either a
 * ProxyInfo or an older ProxyProperties result. Both return a ProxyAddress, or null when none is
 * found, and reflection failures in readWifiProxy escape to the caller.
 */
package com.norsavia.httpproxy.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.ProxyInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.List;

import unnamed.ReflectionUtils;

public final class SystemProxyReader {

    /**
     * One leading and one trailing double quote are stripped from each name, so a configured
     * "Home" matches Home; a null configured name never matches.
     */
    private static boolean ssidEquals(String configSsidName, String ssidWifiInfoName) {
        // Surrounding quotes are stripped before comparing
        if (configSsidName != null) {
            configSsidName = configSsidName.replaceAll("(^\")|(\"$)", "");
        }
        if (ssidWifiInfoName != null) {
            ssidWifiInfoName = ssidWifiInfoName.replaceAll("(^\")|(\"$)", "");
        }
        return configSsidName != null && configSsidName.equals(ssidWifiInfoName);
    }

    @SuppressLint("NewApi")
    public static ProxyAddress readConnectivityProxy(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The method is looked up by name at run time, so the result type differs by release and
        // is branched on by class name below.
        Object proxy = ReflectionUtils.invokeMethod(connectivityManager, "getProxy", null);
        ProxyAddress proxyAddress = null;

        if (proxy != null) {
            String className = proxy.getClass().getName();
            // ProxyInfo exposes host and port publicly and is wrapped without an empty-host check;
            // readSystemProxy in ProxySettingsManager tests the host instead.
            if ("android.net.ProxyInfo".equals(className)) {
                proxyAddress = new ProxyAddress((ProxyInfo) proxy);
            } else if ("android.net.ProxyProperties".equals(className)) {
                String host = (String) ReflectionUtils.invokeMethod(proxy, "getHost", null);
                int port = (Integer) ReflectionUtils.invokeMethod(proxy, "getPort", null);
                if (!TextUtils.isEmpty(host)) {
                    proxyAddress = new ProxyAddress(host, port);
                }
            }
        }
        return proxyAddress;
    }

    private static WifiConfiguration findCurrentWifiConfig(WifiManager wifiManager) {
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null)
            return null;

        // When the configured-network list is null, no configuration is found.
        List<WifiConfiguration> configList = wifiManager.getConfiguredNetworks();

        if (configList == null)
            return null;

        // The first saved configuration with a matching SSID wins, and later ones with the same
        // SSID are never checked.
        for (WifiConfiguration config : configList) {
            if (ssidEquals(config.SSID, wifiInfo.getSSID())) {
                return config;
            }
        }
        return null;
    }

    /**
     * Exceptions from the reflective field lookups in readWifiConfigProxy pass through unchanged.
     */
    public static ProxyAddress readWifiProxy(Context context) throws Exception {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        /* returns information about only one WifiConfiguration object with name SSID that is
         * currently connected. Otherwise it returns null.
         * */
        WifiConfiguration config = findCurrentWifiConfig(wifiManager);
        if (config != null) {
            return readWifiConfigProxy(config);
        }
        return null;
    }

    private static Object readDeclaredField(Class<?> clazz, String fieldName, Object ownerObject) throws IllegalArgumentException, IllegalAccessException, NoSuchFieldException {
        Field declaredField = clazz.getDeclaredField(fieldName);
        return readFieldValue(declaredField, ownerObject);
    }

    private static Object readFieldValue(Field field, Object ownerInstance) throws IllegalArgumentException, IllegalAccessException {
        // Reading fields declared in different classes. So, we need to
        // make these fields accesible.
        field.setAccessible(true);
        return field.get(ownerInstance);
    }

    private static ProxyAddress readWifiConfigProxy(WifiConfiguration config) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        Object proxyProperties = null;
        Field proxyPropertiesField = null;
        // The field holding the proxy moves between releases: up to KITKAT it is
        // linkProperties.mHttpProxy, on KITKAT_WATCH mIpConfiguration.linkProperties.mHttpProxy,
        // and after that mIpConfiguration.httpProxy.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            Object linkProperties = readDeclaredField(config.getClass(), "linkProperties", config);
            proxyPropertiesField = linkProperties.getClass().getDeclaredField("mHttpProxy");
            proxyProperties = linkProperties;
        } else {
            Field mIpConfiguration = WifiConfiguration.class.getDeclaredField("mIpConfiguration");
            mIpConfiguration.setAccessible(true);
            Object mIpConfigurationValue = mIpConfiguration.get(config);

            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT_WATCH) {
                Object linkProperties = readDeclaredField(mIpConfigurationValue.getClass(), "linkProperties", mIpConfigurationValue);
                proxyPropertiesField = linkProperties.getClass().getDeclaredField("mHttpProxy");
                proxyProperties = linkProperties;
            } else {
                proxyPropertiesField = mIpConfigurationValue.getClass().getDeclaredField("httpProxy");
                proxyProperties = mIpConfigurationValue;
            }
        }

        // A null proxy object means the network has no proxy set.
        Object proxyPropertiesValue = readFieldValue(proxyPropertiesField, proxyProperties);
        if (proxyPropertiesValue == null) {
            return null;
        }

        // getDeclaredField does not search superclasses, so mHost and mPort must be declared by
        // the proxy object's own class or NoSuchFieldException is thrown.
        Field hostField = proxyPropertiesValue.getClass().getDeclaredField("mHost");
        Field portField = proxyPropertiesValue.getClass().getDeclaredField("mPort");

        hostField.setAccessible(true);
        portField.setAccessible(true);

        String host = (String) readFieldValue(hostField, proxyPropertiesValue);
        int port = (Integer) readFieldValue(portField, proxyPropertiesValue);
        // A null or empty host is reported as no proxy.
        return (TextUtils.isEmpty(host)) ? null : new ProxyAddress(host, port);
    }

    /**
     * The constructors are private, so instances are created only inside SystemProxyReader.
     */
    public final static class ProxyAddress {
        private final String host;
        private final int port;

        public String getHost() {
            return host;
        }

        public int getPort() {
            return port;
        }

        private ProxyAddress(String host, int port) {
            this.host = host;
            this.port = port;
        }

        @SuppressLint("NewApi")
        private ProxyAddress(ProxyInfo proxy) {
            this.host = proxy.getHost();
            this.port = proxy.getPort();
        }
    }
}
