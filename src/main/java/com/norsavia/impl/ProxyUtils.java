/*
 * Reads the HTTP proxy of the current connection through non-public Android APIs.
 * getActiveWifiProxy finds the saved WifiConfiguration whose SSID matches the connected network.
 * getWifiProxy then walks its private fields, laid out differently per API level, down to the
 * proxy object's mHost and mPort. getActiveConnectionProxy instead calls ConnectivityManager's
 * getProxy through ReflectionHelper and accepts two result class names. Both return a ProxyInfo or
 * null, and exceptions from the Wi-Fi path propagate to the caller.
 */
package com.norsavia.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.norsavia.shared.ReflectionHelper;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Этот класс служит для получения настроек Proxy из WiFi.
 */
public final class ProxyUtils {
	
	private static final String PROXY_PROPERTIES_CLASS = "android.net.ProxyProperties";
	private static final String PROXY_PROPERTIES_CLASS_LOLLIPOP = "android.net.ProxyInfo";
	
	/**
	 * Matches one leading and one trailing double quote, so a quoted "Home" and a bare Home reduce
	 * to the same text.
	 */
	private static final String REMOVE_QUOTES_REGEX = "(^\")|(\"$)";

    private ProxyUtils() {
    }

    /**
     * Strips surrounding quotes from both values before comparing. A null first argument always
     * gives false; for example, MyNet in quotes matches MyNet without them.
     */
    private static boolean compareSsids(String ssid, String configuration) {
        if (ssid != null) {
            ssid = ssid.replaceAll(REMOVE_QUOTES_REGEX, "");
        }
        if (configuration != null) {
            configuration = configuration.replaceAll(REMOVE_QUOTES_REGEX, "");
        }
        return ssid != null && ssid.equals(configuration);
    }

	// TODO: concrete dirty type checking and casting
    @SuppressLint("NewApi")
    public static ProxyInfo getActiveConnectionProxy(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getProxy is invoked with no arguments. A null result means no proxy and falls through to
        // return null.
        Object proxyProperty = ReflectionHelper.callMethod(connectivityManager, "getProxy", null);
        if (proxyProperty != null) {
            // Classes are matched by exact name, so subclasses of either type are not recognised.
            // The android.net.ProxyInfo branch passes an empty host through, while the
            // ProxyProperties branch returns null for one.
            String proxyClassName = proxyProperty.getClass().getName();
            if (PROXY_PROPERTIES_CLASS_LOLLIPOP.equals(proxyClassName)) {
                return new ProxyInfo((android.net.ProxyInfo)proxyProperty);
            } else if (PROXY_PROPERTIES_CLASS.equals(proxyProperty.getClass().getName())) {
                String host = (String)ReflectionHelper.callMethod(proxyProperty, "getHost", null);
                // The port arrives boxed from the reflective call and is unboxed here.
                int port = (Integer)ReflectionHelper.callMethod(proxyProperty, "getPort", null);
                if (!TextUtils.isEmpty(host)) {
                    return new ProxyInfo(host, port);
                }
            }
        }
        return null;
    }

    /**
     * Returns null when there is no connection info or no configured network matches its SSID. The
     * first match in getConfiguredNetworks wins.
     */
    private static WifiConfiguration getActiveWifiConfiguration(WifiManager wifiManager) {
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        if (wifiInfo == null) {
            return null;
        }

        List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();

        WifiConfiguration wifiConfiguration = null;

        if (configuredNetworks != null) {
            for (WifiConfiguration configuration : configuredNetworks) {
                if (compareSsids(configuration.SSID, wifiInfo.getSSID())) {
                    wifiConfiguration = configuration;
                    break;
                }
            }
        }

        return wifiConfiguration;
    }

	/**
	 * Получить настройки Proxy активного Wi-Fi соединения.
	 * 
	 * @return Настройки Proxy
	 */
    public static ProxyInfo getActiveWifiProxy(final Context context) throws Exception {
        // Returns null when no saved configuration matches the connected network.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration wifiConfiguration = getActiveWifiConfiguration(wifiManager);
        if (wifiConfiguration != null) {
            return getWifiProxy(wifiConfiguration);
        } else {
            return null;
        }
    }
	
    /**
     * getDeclaredField sees only fields declared on clazz itself, not inherited ones. A missing
     * name throws NoSuchFieldException.
     */
    private static Object getFieldValue(Class<?> clazz, String fieldName, Object obj) throws IllegalArgumentException,
                                                                                             IllegalAccessException, NoSuchFieldException {

        Field field = clazz.getDeclaredField(fieldName);
        return getFieldValue(field, obj);
    }

    private static Object getFieldValue(Field field, Object obj) throws IllegalArgumentException, IllegalAccessException {
        // setAccessible lets private fields be read; without it field.get throws
        // IllegalAccessException.
        field.setAccessible(true);
        return field.get(obj);
    }

    /**
     * Returns null when the proxy object is absent or its host is empty. A missing field throws
     * NoSuchFieldException, and an absent intermediate object leads to a NullPointerException;
     * both are left to the caller.
     */
    private static ProxyInfo getWifiProxy(final WifiConfiguration wifiConfiguration) throws NoSuchFieldException, IllegalArgumentException,
            IllegalAccessException {

        ProxyInfo result = null;
        Object httpProxy = null;
        Field httpProxyField = null;

        // API 19 and below keep the proxy in WifiConfiguration.linkProperties.mHttpProxy. API 20
        // nests linkProperties inside mIpConfiguration. API 21 and later hold it directly as
        // mIpConfiguration.httpProxy.
        if (Build.VERSION.SDK_INT <= 19) {
            Object linkProperties = getFieldValue(wifiConfiguration.getClass(), "linkProperties", wifiConfiguration);
            Class<?> linkPropertiesClass = linkProperties.getClass();
            httpProxyField = linkPropertiesClass.getDeclaredField("mHttpProxy");
            httpProxy = getFieldValue(httpProxyField, linkProperties);
        } else {
            Field mIpConfigurationField = WifiConfiguration.class.getDeclaredField("mIpConfiguration");
            mIpConfigurationField.setAccessible(true);
            Object mIpConfiguration = mIpConfigurationField.get(wifiConfiguration);

            if (Build.VERSION.SDK_INT == 20) {
                Object linkProperties = getFieldValue(mIpConfiguration.getClass(), "linkProperties", mIpConfiguration);
                Class<?> linkPropertiesClass = linkProperties.getClass();
                httpProxyField = linkPropertiesClass.getDeclaredField("mHttpProxy");
                httpProxy = getFieldValue(httpProxyField, linkProperties);
            } else {
                httpProxyField = mIpConfiguration.getClass().getDeclaredField("httpProxy");
                httpProxy = getFieldValue(httpProxyField, mIpConfiguration);
            }
        }

        if (httpProxy != null) {
            Class<?> proxyInfoClass = httpProxy.getClass();

            // Host and port are read from the proxy object's private mHost and mPort fields,
            // whatever its concrete class.
            Field hostField = proxyInfoClass.getDeclaredField("mHost");
            Field portField = proxyInfoClass.getDeclaredField("mPort");

            hostField.setAccessible(true);
            portField.setAccessible(true);

            String host = (String) getFieldValue(hostField, httpProxy);
            int port = (Integer) getFieldValue(portField, httpProxy);

            if (!TextUtils.isEmpty(host)) {
                result = new ProxyInfo(host, port);
            }
        }

        return result;
    }

    /**
     * Класс хранит в себе настройки соединения.
     */
    public static final class ProxyInfo {
        private final String mHost;
        private final int mPort;

        /**
         * Copies host and port from the platform ProxyInfo without checking whether the host is
         * empty.
         */
        @SuppressLint("NewApi")
        private ProxyInfo(android.net.ProxyInfo proxyInfo) {
            mHost = proxyInfo.getHost();
            mPort = proxyInfo.getPort();
        }

        private ProxyInfo(String host, int port) {
            mHost = host;
            mPort = port;
        }

        /**
		 * Gets host address.
		 * 
		 * @return Host address
		 */
		public String getHost() {
			return mHost;
		}

		/**
		 * Gets port number.
		 * 
		 * @return Port number
		 */
		public int getPort() {
			return mPort;
		}
	}
}
