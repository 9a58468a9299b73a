/*
 * Static helpers for an Android app: quiet resource closing, stream copying, free-space lookup,
 * partial wake locks, and device identifiers. Identifier lookup runs through calculateDeviceId,
 * which tries sources (IMEI, build serial, Wi-Fi MAC, Android ID) in a caller-chosen order and
 * returns the first usable value, falling back to DEFAULT_DEVICE_ID. The Wi-Fi MAC lookup falls
 * back from WifiManager to a sysfs file and then to network interfaces. The app version string and
 * the SHA-256 and MD5 hashes of the hardware ID are cached in plain static fields after the first
 * computation, so later calls return them without asking the device again.
 */
package com.dorrarex.components.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.dorrarex.components.io.IOUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

public final class SharedUtils {
    public static final String DEFAULT_DEVICE_ID = "000000000000000";
    /**
     * Upper bound passed to WakeLock.acquire, so a lock that is never released is dropped by the
     * system after ten minutes.
     */
    public static final long WAKE_LOCK_MAX_ACQUIRE_TIMEOUT_MS = TimeUnit.MINUTES.toMillis(10);
    public static final String HASH_ALGORITHM_SHA256 = "SHA-256";

    private static final int READ_BUF_SIZE = 2048;
    private static final String STUB_MAC = "02:00:00:00:00:00";
    private static final String STUB_SERIAL = "0123456789ABCDEF";
    private static final String WIFI_INTERFACE_NAME = "wlan0";
    private static final String WIFI_PATH_TO_MAC = "/sys/class/net/wlan0/address";

    private static final String LOCAL_VERSION = "0.0.0.0";
    private static final String VER_DEL = ".0";

    private static final String UNKNOWN = "unknown";

    private static final String HASH_ALGORITHM_MD5 = "MD5";

    /**
     * Filled lazily by getAppVersion, getHashOfHardwareId(Context) and
     * getMD5OfHardwareId(Context); once set, these are returned for the rest of the process
     * regardless of the context passed in.
     */
    private static String sAppVersion;
    private static String sHashOfHardwareIdSha256;
    private static String sHashOfHardwareIdMd5;

    /**
     * Walks the sources in list order and returns the first id that is non-empty and is neither
     * "unknown" nor STUB_SERIAL; when every source misses, the result is DEFAULT_DEVICE_ID. For
     * example, without phone permission the IMEI step yields nothing and the serial is tried next.
     */
    private static String calculateDeviceId(Context context,
                                            List<HardwareIdSource> sources)
    {
        for (HardwareIdSource source : sources) {
            String id = null;

            switch (source) {
                case Imei:
                    try {
                        id = getImei(context);
                    } catch (SecurityException e) {
                    }
                    // An IMEI equal to DEFAULT_DEVICE_ID is discarded so the next source gets a
                    // chance instead of the default being returned early.
                    if (!StringUtils.isEmpty(id) && id.equals(DEFAULT_DEVICE_ID)) {
                        id = null;
                    }
                    break;

                case Serial:
                    id = getSerialId(context);
                    break;

                case WiFiMacAddress:
                    id = getWiFiMacAddress(context);
                    if (!StringUtils.isEmpty(id)) {
                        // Colons are stripped, so "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff". When
                        // WifiManager gives null or STUB_MAC and the other lookups fail,
                        // getWiFiMacAddress returns STUB_MAC, which passes the check below and
                        // ends the search here.
                        id = id.replace(":", "");
                    }
                    break;

                case AndroidId:
                    id = getAndroidId(context);
                    break;

                default:
                    break;
            }

            if (!StringUtils.isEmpty(id) && !id.equals(UNKNOWN) && !id.equals(STUB_SERIAL)) {
                return id;
            }
        }

        return DEFAULT_DEVICE_ID;
    }

    /**
     * True when both are the same reference (including both null) or when equals agrees; exactly
     * one null gives false.
     */
    public static <T> boolean areEqual(final T obj1, final T obj2) {
        return (obj1 == obj2) || ((obj1 != null) && (obj2 != null) && obj1.equals(obj2));
    }

    /**
     * Returns false only when close throws IOException; a null argument counts as success. The
     * ServerSocket, Socket and ZipFile overloads below follow the same rule.
     */
    public static boolean close(final Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }

            return true;
        } catch (final IOException e) {
            return false;
        }
    }

    public static boolean close(final ServerSocket serverSocket) {
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }

            return true;
        } catch (final IOException e) {
            return false;
        }
    }

    public static boolean close(final Socket socket) {
        try {
            if (socket != null) {
                socket.close();
            }

            return true;
        } catch (final IOException e) {
            return false;
        }
    }

    public static boolean close(final ZipFile zipFile) {
        try {
            if (zipFile != null) {
                zipFile.close();
            }
            return true;
        } catch (final IOException e) {
            return false;
        }
    }

    /**
     * Reads in READ_BUF_SIZE chunks until read returns -1, writing only the len bytes actually
     * read each time; neither stream is flushed or closed here.
     */
    public static void copy(final InputStream in, final OutputStream out) throws IOException {
        final byte[] buf = new byte[READ_BUF_SIZE];

        for (int len; ; ) {
            len = in.read(buf);

            if (-1 == len) {
                break;
            }

            out.write(buf, 0, len);
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(final Context context) {
        return Settings.Secure.getString(
            context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * A non-blank cached value is returned at once. A null context or blank versionName gives
     * LOCAL_VERSION, and a package the PackageManager cannot find is logged and rethrown as
     * RuntimeException.
     */
    public static String getAppVersion(final Context context) {
        if (!StringUtils.isBlank(sAppVersion))
            return sAppVersion;

        try {
            String packageVersion = null;

            if (null != context) {
                packageVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            }

            if (StringUtils.isBlank(packageVersion)) {
                sAppVersion = LOCAL_VERSION;
            } else {
                StringBuilder builder = new StringBuilder(packageVersion.length() + VER_DEL.length());
                builder.append(packageVersion);

                int curLength = StringUtils.countMatches(packageVersion, ".");
                if (curLength < 3) {
                    builder.append(VER_DEL);
                }

                sAppVersion = builder.toString();
            }

            return sAppVersion;
        }
        catch (PackageManager.NameNotFoundException e) {
            logException(e);
            throw new RuntimeException(e);
        }
    }

    public static long getAvailableSize(final String path) {
        final StatFs stat = new StatFs(path);
        // Available blocks times block size gives the bytes free to the app; casting to long
        // before multiplying keeps large volumes from overflowing int.
        return (long) stat.getAvailableBlocks() * stat.getBlockSize();
    }

    /**
     * Tries the telephony device ID, then ANDROID_ID read through Settings.System, then through
     * Settings.Secure, then the Wi-Fi MAC with any dots removed, treating null or
     * DEFAULT_DEVICE_ID as a miss at each step. A null or empty final value becomes
     * DEFAULT_DEVICE_ID.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId(final Context context) {
        String deviceId = null;

        final TelephonyManager telephonyManager =
            (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            deviceId = telephonyManager.getDeviceId();
        }
        catch (SecurityException ignored) {
        }

        if (null == deviceId || deviceId.equals(DEFAULT_DEVICE_ID)) {
            deviceId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

            if (null == deviceId || deviceId.equals(DEFAULT_DEVICE_ID)) {
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

                if (null == deviceId || deviceId.equals(DEFAULT_DEVICE_ID)) {
                    deviceId = getWiFiMacAddress(context);

                    if (null != deviceId) {
                        deviceId = deviceId.replaceAll("\\.", "");
                    }
                }
            }
        }

        if (null == deviceId || 0 == deviceId.length()) {
            deviceId = DEFAULT_DEVICE_ID;
        }

        return deviceId;
    }

    /**
     * Both orders start with IMEI then serial; on Android O and later the Wi-Fi MAC is tried
     * before ANDROID_ID, on older releases ANDROID_ID comes first.
     */
    public static String getHardwareId(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return calculateDeviceId(context, Arrays.asList(HardwareIdSource.Imei, HardwareIdSource.Serial,
                                                            HardwareIdSource.WiFiMacAddress, HardwareIdSource.AndroidId));
        } else {
            return calculateDeviceId(context, Arrays.asList(HardwareIdSource.Imei, HardwareIdSource.Serial,
                                                            HardwareIdSource.AndroidId, HardwareIdSource.WiFiMacAddress));
        }
    }

    /**
     * Same sources with the serial tried before the IMEI, in one order on every OS version.
     */
    public static String getHardwareIdNew(Context context) {
        return calculateDeviceId(context, Arrays.asList(HardwareIdSource.Serial, HardwareIdSource.Imei,
                                                        HardwareIdSource.WiFiMacAddress, HardwareIdSource.AndroidId));
    }

    /**
     * Hex string of the SHA-256 digest of getHardwareId, computed on the first call and cached, so
     * later calls ignore their context.
     */
    public static String getHashOfHardwareId(Context context) {
        if (null == sHashOfHardwareIdSha256) {
            sHashOfHardwareIdSha256 = StringUtils.bytesToHexString(
                HashUtils.digestString(getHardwareId(context), HASH_ALGORITHM_SHA256));
        }

        return sHashOfHardwareIdSha256;
    }

    /**
     * Not cached; hashAlgorithm is handed to HashUtils as an algorithm name such as
     * HASH_ALGORITHM_SHA256.
     */
    public static String getHashOfHardwareId(Context context, String hashAlgorithm) {
        return StringUtils.bytesToHexString(HashUtils.digestString(getHardwareId(context), hashAlgorithm));
    }

    /**
     * Returns "" when there is no telephony service or the call throws SecurityException;
     * otherwise whatever getDeviceId returns, which may be null.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(final Context context) {
        String imei = "";

        TelephonyManager telephonyManager
            = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (null == telephonyManager) {
            return imei;
        }

        try {
            imei = telephonyManager.getDeviceId();
        }
        catch (SecurityException ignored) {
        }

        return imei;
    }

    /**
     * MD5 counterpart of getHashOfHardwareId, cached separately in sHashOfHardwareIdMd5.
     */
    public static String getMD5OfHardwareId(Context context) {
        if (null == sHashOfHardwareIdMd5) {
            sHashOfHardwareIdMd5 = StringUtils.bytesToHexString(HashUtils.digestString(getHardwareId(context),
                                                                               HASH_ALGORITHM_MD5));
        }

        return sHashOfHardwareIdMd5;
    }

    public static String getMD5OfHardwareId(String hardwareId) {
        return StringUtils.bytesToHexString(HashUtils.digestString(hardwareId, HASH_ALGORITHM_MD5));
    }

    /**
     * Name of the first account of type "com.google" in the order AccountManager reports them, or
     * null when there is none.
     */
    private static String getPrimaryEmail(final Context context) {
        final AccountManager accountManager = AccountManager.get(context);
        final Account[] accounts = accountManager.getAccountsByType("com.google");

        return accounts.length > 0 ? accounts[0].name : null;
    }

    /**
     * On Android O and later with a target SDK of O or later, Build.getSerial is called by
     * reflection; if it throws SecurityException the result falls back to Build.SERIAL, and any
     * other reflection failure is logged and gives "". Older releases or targets read Build.SERIAL
     * directly.
     */
    @SuppressLint("HardwareIds")
    public static String getSerialId(final Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
                try {
                    Method getSerial = Build.class.getDeclaredMethod("getSerial");
                    return (String) getSerial.invoke(null);
                }
                catch (InvocationTargetException e) {
                    return e.getCause() instanceof SecurityException ? Build.SERIAL : "";
                }
                catch (Exception e) {
                    logException(e);
                }
                return "";
            } else {
                return Build.SERIAL;
            }
        }

        return Build.SERIAL;
    }

    /**
     * Lowercase-agnostic hex of the MD5 of the primary account name, or null when no such account
     * exists.
     */
    public static String getUserIDbyPrimaryEmail(final Context context) {
        final String idcand = getPrimaryEmail(context);

        if (idcand != null) {
            final byte[] hash = HashUtils.digestString(idcand, HASH_ALGORITHM_MD5);
            return StringUtils.bytesToHexString(hash);
        }

        return null;
    }

    /**
     * Asks WifiManager through the application context first, ignoring SecurityException. Only
     * when that gives null or STUB_MAC does it try the sysfs file, then the wlan0 network
     * interface, and finally returns STUB_MAC if both come back empty.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getWiFiMacAddress(final Context context) {
        String macAddress = null;
        WifiManager wifiMan = (WifiManager) context.getApplicationContext().getSystemService(
            Context.WIFI_SERVICE);
        if (wifiMan != null) {
            try {
                WifiInfo wifiInf = wifiMan.getConnectionInfo();
                if (wifiInf != null) {
                    macAddress = wifiInf.getMacAddress();
                }
            } catch (SecurityException ignored){ }

        }

        if (StringUtils.areEqual(macAddress, STUB_MAC) || macAddress == null) {
            macAddress = getWiFiMacAddressFromPath();
            if (StringUtils.isEmpty(macAddress)) {
                macAddress = getWiFiMacAddressFromNetworkInterface();
            }
            if (StringUtils.isEmpty(macAddress)) {
                macAddress = STUB_MAC;
            }
        }

        return macAddress;
    }

    /**
     * First looks up wlan0 by name; if that yields no address, scans all interfaces for a
     * case-insensitive name match and stops at the first. Any exception is swallowed, leaving
     * null.
     */
    private static String getWiFiMacAddressFromNetworkInterface() {
        String macAddress = null;
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName(WIFI_INTERFACE_NAME);
            if (networkInterface != null) {
                macAddress = getWiFiMacAddressFromNetworkInterface(networkInterface);
            }
        } catch (Exception e) {
            // do nothing
        }

        if (macAddress != null) {
            return macAddress;
        }

        try {
            Enumeration<?> enumeration = NetworkInterface.getNetworkInterfaces();
            while (enumeration.hasMoreElements()) {
                NetworkInterface networkInterface = (NetworkInterface) enumeration.nextElement();

                if (networkInterface.getName().equalsIgnoreCase(WIFI_INTERFACE_NAME)) {
                    macAddress = getWiFiMacAddressFromNetworkInterface(networkInterface);
                    break;
                }
            }
        } catch (Exception e) {
            // do nothing
        }
        return macAddress;
    }

    /**
     * Hardware address bytes rendered by StringUtils.bytesToHexString joined with ':', or null
     * when the interface reports no address or an empty one.
     */
    private static String getWiFiMacAddressFromNetworkInterface(NetworkInterface networkInterface)
        throws IOException
    {
        String macAddress = null;
        byte[] mac = networkInterface.getHardwareAddress();

        if ((null != mac) && (0 != mac.length)) {
            macAddress = StringUtils.bytesToHexString(mac, ':');
        }

        return macAddress;
    }

    /**
     * Reads only the first line of the sysfs file; a missing or unreadable file gives null, and
     * the reader is closed in finally whether or not reading succeeded.
     */
    private static String getWiFiMacAddressFromPath() {
        String macAddress = null;
        BufferedReader allText = null;
        try {
            allText = new BufferedReader(new InputStreamReader(new FileInputStream(WIFI_PATH_TO_MAC), Charset.defaultCharset()));
            macAddress = allText.readLine();
        } catch (Exception e) {
            // do nothing
        } finally {
            IOUtils.closeQuietly(allText);
        }
        return macAddress;
    }

    private static void logException(Exception e) {
        ComponentDbg.printStackTrace(e);
    }

    /**
     * Creates a partial wake lock, which keeps the CPU running while the screen may sleep, held
     * for at most WAKE_LOCK_MAX_ACQUIRE_TIMEOUT_MS. Returns null when there is no PowerManager or
     * acquire throws; the caller passes the result to tryToReleaseWakeLock.
     */
    public static PowerManager.WakeLock tryToAcquireWakeLock(Context context, String tag) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        if (powerManager == null) {
            return null;
        }

        PowerManager.WakeLock wl = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);

        try {
            wl.acquire(WAKE_LOCK_MAX_ACQUIRE_TIMEOUT_MS);
        } catch (Exception e) {
            wl = null;
            logException(e);
        }

        return wl;
    }

    /**
     * A null lock counts as success, and release is called only while the lock is held, so a lock
     * already timed out or released is skipped. Returns false only when isHeld or release throws.
     */
    public static boolean tryToReleaseWakeLock(PowerManager.WakeLock wl) {
        if (wl != null) {
            try {
                if (wl.isHeld()) {
                    wl.release();
                }
            } catch (Exception e) {
                logException(e);
                return false;
            }
        }

        return true;
    }

    private SharedUtils() { }

    /**
     * Sources calculateDeviceId can try; the list passed to it, not this declaration order, sets
     * the priority.
     */
    private enum HardwareIdSource { Imei, Serial, WiFiMacAddress, AndroidId }
}
