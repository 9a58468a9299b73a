/*
 * Produces a device identifier together with the source it came from. getBestDeviceId picks a
 * source order by SDK level and hands it to getFirstAvailableId, which tries each source through
 * getImei, getSerial, getWifiMacAddress or getAndroidId and keeps the first value that passes its
 * checks. The Wi-Fi MAC helpers form their own fallback chain: the WifiManager value, then on
 * older SDKs the sysfs file and the wlan0 interface, or on Q and later a MAC rebuilt from the
 * wlan0 IPv6 link-local address. Most failures inside the helpers are caught and turned into
 * empty, null or placeholder values.
 */
package com.dorrarex.components.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Pair;

import com.dorrarex.components.io.IOUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class DeviceIds {

    /**
     * Label returned alongside the id; AdvertisingId and Unknown have no reader in
     * getFirstAvailableId and leave deviceId empty there.
     */
    public enum DeviceIdSource {
        Imei,
        Serial,
        WiFiMacAddress,
        AndroidId,
        AdvertisingId,
        Unknown
    }

    /**
     * From API 26 (O) the Wi-Fi MAC is tried before ANDROID_ID; on older SDKs ANDROID_ID comes
     * first. IMEI and serial lead in both orders.
     */
    public static Pair<DeviceIdSource, String> getBestDeviceId(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            List<DeviceIdSource> sources = Arrays.asList(DeviceIdSource.Imei, DeviceIdSource.Serial,
                    DeviceIdSource.WiFiMacAddress, DeviceIdSource.AndroidId);
            return getFirstAvailableId(context, sources);
        }

        List<DeviceIdSource> sources = Arrays.asList(DeviceIdSource.Imei, DeviceIdSource.Serial,
                DeviceIdSource.AndroidId, DeviceIdSource.WiFiMacAddress);
        return getFirstAvailableId(context, sources);
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context ctx) {
        return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static Pair<DeviceIdSource, String> getFirstAvailableId(Context context,
                                                                   List<DeviceIdSource> sourceList)
    {
        for (DeviceIdSource source : sourceList) {
            // Starts empty for each source, so a source that reads nothing is skipped by the check
            // below.
            String deviceId = "";
            switch (source) {
                case Imei:
                    try {
                        deviceId = getImei(context);
                    } catch (SecurityException e) {
                        // ignored
                    }
                    // some devices return IMEI like "000000000000000"
                    if (!StringUtils.isEmpty(deviceId) && deviceId.equals("000000000000000")) {
                        deviceId = "";
                    }
                    break;
                case Serial:
                    deviceId = getSerial(context);
                    break;
                case WiFiMacAddress:
                    deviceId = getWifiMacAddress(context);
                    if (!StringUtils.isEmpty(deviceId)) {
                        // Colons are removed before the checks, for example 02:00:00:00:00:00
                        // becomes 020000000000, which the checks below accept.
                        deviceId = deviceId.replace(":", "");
                    }
                    break;
                case AndroidId:
                    deviceId = getAndroidId(context);
                    break;
                case AdvertisingId:
                case Unknown:
                    break;
            }
            // Rejects empty values and the literal strings unknown and 0123456789ABCDEF; the first
            // source that survives wins, so list order decides the result.
            if (!StringUtils.isEmpty(deviceId) && !deviceId.equals("unknown") &&
                    !deviceId.equals("0123456789ABCDEF"))
            {
                return new Pair<>(source, deviceId);
            }
        }
        // Fallback when no source qualifies: a zero string labelled Serial, so callers get a pair
        // from every path.
        return new Pair<>(DeviceIdSource.Serial, "000000000000000");
    }

    /**
     * Closes without throwing; returns false only when close raised an IOException, and true for
     * null or a successful close.
     */
    public static boolean closeQuietly(Closeable closable) {
        if (closable != null) {
            try {
                closable.close();
            } catch (IOException e) {
                return false;
            }
        }
        return true;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        // Returns an empty string when there is no telephony service or the permission check
        // throws; otherwise whatever getDeviceId gives.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return "";
        }
        String deviceId = "";
        try {
            deviceId = telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            // ignored
        }
        return deviceId;
    }

    @SuppressLint("HardwareIds")
    public static String getSerial(Context context) {
        // apps targeting API 26+ on API 26+ devices read the serial through Build.getSerial()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Build.getSerial is called through reflection, and only when the app itself targets
            // API 26 or higher.
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
                try {
                    Method getSerial = Build.class.getDeclaredMethod("getSerial");
                    return (String) getSerial.invoke(null);
                } catch (InvocationTargetException e) {
                    // If application doesn't have permission READ_PHONE_STATE
                    if (e.getCause() instanceof SecurityException) {
                        return Build.SERIAL;
                    }
                } catch (Exception e) {
                    logError(e);
                }
                // Reached for any other reflection failure: non-security causes, which are not
                // logged, and other exceptions, which are reported through logError.
                return "";
            } else {
                return Build.SERIAL;
            }
        } else {
            return Build.SERIAL;
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getWifiMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String macAddress = null;
        if (wifi != null) {
            try {
                WifiInfo info = wifi.getConnectionInfo();
                if (info != null) {
                    macAddress = info.getMacAddress();
                }
            }
            catch (SecurityException ignored) {}
        }
        // "02:00:00:00:00:00" is the placeholder returned instead of the real MAC
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android Q the WifiManager value is discarded and replaced by the IPv6-derived
            // MAC, which may be null.
            macAddress = getWlanMacFromIpv6();
        } else if (StringUtils.areEqual(macAddress, "02:00:00:00:00:00") || macAddress == null) {
            macAddress = readMacFromSysFile();
            if (StringUtils.isEmpty(macAddress)) {
                macAddress = getWlanMacFromInterfaces();
            }
        }
        // An empty result from any path is replaced by the placeholder, so callers see that string
        // rather than an empty one.
        if (StringUtils.isEmpty(macAddress)) {
            macAddress = "02:00:00:00:00:00";
        }
        return macAddress;
    }

    //expecting IPv6 link-local address look like:
    // fe80::[64-bit interface ID]
    private static String getWlanMacFromIpv6() {
        String res = null;
        // Maps interface name to the MAC rebuilt from its link-local address; a later address on
        // the same interface overwrites an earlier one.
        Map<String, String> interfaceIpMap = new HashMap<String, String>();
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        // Host strings containing a colon are treated as IPv6, which is what makes
                        // the cast below valid.
                        String sAddr = addr.getHostAddress().toUpperCase(Locale.getDefault());
                        if (!isIpv4Address(sAddr)) {
                            Inet6Address inet6Address = (Inet6Address) addr;
                            byte[] macFromIpv6 = extractMacFromIpv6(inet6Address);
                            String mac = formatMacAddress(macFromIpv6);
                            // Addresses that are not link-local with the ff:fe filler give a null
                            // MAC and are not recorded.
                            if (mac != null)
                                interfaceIpMap.put(intf.getName(), mac);
                        }
                    }
                }
            }
            if (interfaceIpMap.containsKey("wlan0")) {
                res = interfaceIpMap.get("wlan0");
            }
        } catch (Exception ex) {
            // Any failure, including having no network interfaces to list, yields null.
            res = null;
        }
        return res;
    }

    // formats bytes as colon-separated upper-case hex
    private static String formatMacAddress(byte[] input)
    {
        // Returns null for null or empty input. Each byte prints as two upper-case hex digits plus
        // a colon, then the last colon is dropped, so {0x0A, 0xFF} gives 0A:FF.
        if (input == null || input.length < 1)
            return null;

        StringBuilder res = new StringBuilder();

        for (byte b : input)
            res.append(String.format("%02X:", b));

        if (res.length() > 0)
            res.deleteCharAt(res.length() - 1);

        return res.toString();
    }

    private static byte[] extractMacFromIpv6(Inet6Address addr)
    {
        byte[] res = null;

        if (addr == null)
            return res;

        byte[] octets = addr.getAddress();

        if (!isLinkLocalIpv6(octets))
            return res;

        // For an interface ID of 02:11:22:FF:FE:33:44:55 in bytes 8 to 15, the result is
        // 00:11:22:33:44:55.
        res = new byte[6];
        // EUI-64 interface ID to MAC: invert the universal/local bit
        // and drop the FF-FE filler in the middle
        res[0] = (byte)(octets[8] ^ 2);
        res[1] = octets[9];
        res[2] = octets[10];
        res[3] = octets[13];
        res[4] = octets[14];
        res[5] = octets[15];

        return res;
    }

    private static boolean isIpv4Address(String octets)
    {
        // Treats any non-empty string without a colon as IPv4; an empty string counts as not IPv4.
        if (StringUtils.isEmpty(octets))
            return false;

        return octets.indexOf(':') < 0;
    }

    private static boolean isLinkLocalIpv6(byte[] octets)
    {
        // The 16-byte length check guards the indexes up to 15 that extractMacFromIpv6 reads.
        if (octets == null || octets.length != 16)
            return false;

        //expecting IPv6 link-local address look like:
        //fe80::[64-bit interface ID]

        // [0] & [1] octets indicate link-local address (fe80)
        // [11] & [12] hold the ff:fe filler of a MAC-based interface ID
        return octets[0] == (byte) 0xfe && octets[1] == (byte) 0x80 &&
                octets[11] == (byte) 0xff && octets[12] == (byte) 0xfe;
    }

    private static String readMacFromSysFile() {
        String line;
        String mac = null;
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(
                    new InputStreamReader(new FileInputStream("/sys/class/net/wlan0/address"),
                            Charset.defaultCharset()));
            // Only the first line of the file is used; a missing, unreadable or empty file gives
            // null.
            if ((line = bufferedReader.readLine()) != null) {
                mac = line;
            }
        } catch (Exception e) {
            // ignored
        } finally {
            IOUtils.closeQuietly(bufferedReader);
        }
        return mac;
    }

    private static String getWlanMacFromInterfaces() {
        String mac = null;
        try {
            // Looks wlan0 up by exact name first; if that yields nothing, the enumeration below
            // matches the name case-insensitively.
            NetworkInterface networkInterface = NetworkInterface.getByName("wlan0");
            if (networkInterface != null) {
                mac = getMacOf(networkInterface);
            }
        } catch (Exception e) {
            // ignored
        }
        if (mac == null) {
            try {
                Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
                while (interfaces.hasMoreElements()) {
                    NetworkInterface iF = interfaces.nextElement();
                    if (iF.getName().equalsIgnoreCase("wlan0")) {
                        mac = getMacOf(iF);
                        break;
                    }
                }
            } catch (Exception e) {
                // ignored
            }
        }
        return mac;
    }

    private static String getMacOf(NetworkInterface iF) throws IOException {
        byte[] macBytes = iF.getHardwareAddress();
        // Null or empty hardware addresses give null; otherwise the bytes are joined as hex with
        // colon separators by StringUtils.bytesToHexString.
        if (macBytes != null && macBytes.length != 0) {
            return StringUtils.bytesToHexString(macBytes, ':');
        }
        return null;
    }

    /**
     * Forwards to ExceptionLogger, which prints the stack trace when no reporter is available.
     */
    private static void logError(Exception e) {
        ExceptionLogger.reportException(e);
    }
}
