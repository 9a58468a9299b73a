/*
 * Gathers Wi-Fi and IP facts from Android's WifiManager, ConnectivityManager and java.net
 * interfaces. The active network is found in the scan list by BSSID, or by SSID when the reported
 * BSSID is all zeros. Scan results are sorted by signal strength to describe nearby networks.
 * DhcpInfo integers are converted to byte arrays, and the netmask falls back to the interface
 * prefix length when DHCP reports 0. Missing managers, permissions or interfaces yield null, empty
 * or zero-filled values rather than exceptions.
 */
package com.norsavia.wifi.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.dorrarex.components.utils.StringUtils;
import com.norsavia.impl.SdkImpl;
import com.norsavia.shared.SdkUtils;

import java.io.IOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class InfoProviderImpl implements InfoProvider {

    private static final String TAG = InfoProviderImpl.class.getSimpleName();

    /**
     * A connection reporting this BSSID is matched by SSID instead, and its BSSID is replaced from
     * the scan result.
     */
    private static final String ZERO_BSSID = "00:00:00:00:00:00";
    private static final String WLAN_INTERFACE_NAME = "wlan0";

    private static final int IPV6_ADDR_BYTES_COUNT = 16;
    /**
     * Reported as signal quality whenever no scan result matches the active network.
     */
    private static final int NO_PERM_SIGNAL_QUALITY = -200;
    private static final int UNKNOWN = 0;

    private final Context        mContext;
    private final WifiManager    mWifiManager;
    private final ConnectivityManager mConnectivityManager;
    private final SdkUtils.DeviceType mDeviceType;

    /**
     * Only ever handed out as a copy, so callers cannot change the shared array.
     */
    private static final byte[] EMPTY_IPV4 = new byte[] {0, 0, 0, 0};

    private final String mMachineId;
    /**
     * Orders scan results from strongest to weakest signal.
     */
    private static final Comparator<ScanResult> SCAN_RESULTS_COMPARATOR = new ScanResultsComparator();

    InfoProviderImpl(Context context) {
        mContext = context;
        mWifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mConnectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        mDeviceType = SdkUtils.getDeviceType(context);
        mMachineId = SdkImpl.getInstance().getInstallationId();
    }

    /**
     * Returns the first IPv6 address on wlan0, or null if the interface is missing or cannot be
     * queried.
     */
    private static InterfaceAddress findWlanIpv6Address() {
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName(WLAN_INTERFACE_NAME);
            if (networkInterface == null) {
                return null;
            }

            for (InterfaceAddress address : networkInterface.getInterfaceAddresses()) {
                if (address.getAddress() instanceof Inet6Address) {
                    return address;
                }
            }
        } catch (SocketException e) {
            // do nothing
        }

        return null;
    }

    /**
     * Never returns null; a missing WifiInfo or BSSID gives an empty string.
     */
    private static String getBssid(WifiInfo wifiInfo) {
        String bssid = "";
        if (wifiInfo != null) {
            if (wifiInfo.getBSSID() != null) {
                bssid = wifiInfo.getBSSID();
            }
        }
        return bssid;
    }

    /**
     * Finds the interface that owns the DHCP address and builds a mask from its prefix length. If
     * nothing matches or lookup fails, it returns a copy of 0.0.0.0.
     */
    private byte[] getNetworkMaskMarshmallow(DhcpInfo dhcpInfo) {
        try {
            InetAddress inetAddress = InetAddress.getByAddress(ipNetworkOrderToByteArray(dhcpInfo.ipAddress));
            NetworkInterface networkInterface = NetworkInterface.getByInetAddress(inetAddress);
            if (networkInterface != null) {
                for (InterfaceAddress address : networkInterface.getInterfaceAddresses()) {
                    if (address.getAddress().equals(inetAddress)) {

                        short prefixLength = address.getNetworkPrefixLength();
                        int mask = 0;
                        // Sets the top prefixLength bits: a prefix of 24 gives 0xFFFFFF00, which
                        // becomes 255.255.255.0.
                        for (int bitsCount = 0; bitsCount < prefixLength; bitsCount++) {
                            mask = mask | (1 << (31 - bitsCount));
                        }
                        return ipToByteArray(mask);
                    }
                }
            }
        } catch (IOException e) {}

        return Arrays.copyOf(EMPTY_IPV4, EMPTY_IPV4.length);
    }

    /**
     * BSSIDs are compared ignoring case, colons and quotes. From API 21 the frequency must also
     * match, and getFrequency is only called in that case. The first match wins; null means no
     * match.
     */
    private static ScanResult getScanResultForActiveNetworkDefault(List<ScanResult> scanResults, WifiInfo wifiInfo) {
        String bssid = getBssid(wifiInfo);

        ScanResult result = null;

        for (ScanResult scanResult: scanResults) {
            if (StringUtils.areEqualIgnoreCase(normalizeBssid(scanResult.BSSID), normalizeBssid(bssid))) {
                if ((Build.VERSION.SDK_INT < 21) || (scanResult.frequency == wifiInfo.getFrequency())) {
                    result = scanResult;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Compares the quote-stripped SSID from getSsid with each scan SSID exactly.
     */
    private static ScanResult getScanResultForActiveNetworkWithZeroBssid(List<ScanResult> scanResults, WifiInfo wifiInfo) {
        String ssid = getSsid(wifiInfo);

        ScanResult result = null;

        for (ScanResult scanResult: scanResults) {
            if (TextUtils.equals(scanResult.SSID, ssid)) {
                if ((Build.VERSION.SDK_INT >= 21) && scanResult.frequency == wifiInfo.getFrequency()) {
                    // the first ssid match is taken whether or not the frequency agrees
                }
                result = scanResult;
                break;
            }
        }

        return result;
    }

    /**
     * Strips every double quote, so a reported "Cafe" in quotes becomes Cafe; a null info or SSID
     * gives an empty string.
     */
    private static String getSsid(WifiInfo wifiInfo) {
        String ssid = "";
        if (wifiInfo == null) {
            return ssid;
        }

        ssid = wifiInfo.getSSID();
        if (ssid == null) {
            ssid = "";
        } else {
            ssid = ssid.replaceAll("\"", "");
        }
        return ssid;
    }

    /**
     * Accepts the saved SSID in bare or quoted form and returns the first match; null if there is
     * no manager, no list or no match.
     */
    private WifiConfiguration getWifiConfiguration(String ssid) {
        WifiConfiguration result = null;
        if (mWifiManager == null) {
            return result;
        }

        List<WifiConfiguration> configuredNetworks = mWifiManager.getConfiguredNetworks();
        if (configuredNetworks != null) {
            String quotedSsid = '"' + ssid + '"';
            for (WifiConfiguration config : configuredNetworks) {
                if (ssid.equals(config.SSID) || quotedSsid.equals(config.SSID)) {
                    result = config;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * DhcpInfo stores the first octet in the low byte: 0x0100A8C0 becomes {0xC0, 0xA8, 0x00,
     * 0x01}, that is 192.168.0.1.
     */
    private static byte[] ipNetworkOrderToByteArray(int ip) {
        return new byte[] { (byte)((ip & 0x000000FF)),
                (byte)((ip & 0x0000FF00) >> 8),
                (byte)((ip & 0x00FF0000) >> 16),
                (byte)((ip & 0xFF000000) >> 24)};
    }

    /**
     * Most significant byte first, used for masks built by shifting: 0xFFFFFF00 becomes {255, 255,
     * 255, 0}.
     */
    private static byte[] ipToByteArray(int ip) {
        return new byte[] { (byte)((ip & 0xFF000000) >> 24),
                (byte) ((ip & 0x00FF0000) >> 16),
                (byte) ((ip & 0x0000FF00) >> 8),
                (byte) ((ip & 0x000000FF)) };
    }

    /**
     * Removes colons and quotes so differently formatted BSSIDs compare equal; null or empty input
     * is returned unchanged.
     */
    private static String normalizeBssid(String bssid) {
        String normalized = bssid;
        if (!TextUtils.isEmpty(bssid)) {
            normalized = bssid.replaceAll("[:\"\']", "");
        }
        return normalized;
    }

    @SuppressLint("MissingPermission")
    private List<ScanResult> safeGetScanResults() {
        try {
            return mWifiManager != null ? mWifiManager.getScanResults() : null;
        } catch (SecurityException e) {
            return null;
        }
    }

    @Override
    @SuppressLint("NewApi")
    public WifiConfigParams getActiveNetworkConfigParams() {
        WifiConfigParams params = null;
        if (mWifiManager != null) {
            WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                String ssid = wifiInfo.getSSID();
                if (ssid != null) {
                    WifiConfiguration config = getWifiConfiguration(ssid);
                    if (config != null) {
                        params = new WifiConfigParams();
                        params.mConfigAuthAlgorithm = config.allowedAuthAlgorithms;
                        params.mConfigGroupCiphers = config.allowedGroupCiphers;
                        params.mConfigKeyManagement = config.allowedKeyManagement;
                        params.mConfigPairwiseCiphers = config.allowedPairwiseCiphers;
                        params.mConfigProtocols = config.allowedProtocols;
                        if (Build.VERSION.SDK_INT >= 18) {
                            params.mEapConfig = config.enterpriseConfig.getEapMethod();
                            params.mEapPhase2Config = config.enterpriseConfig.getPhase2Method();
                        }
                    }
                }
            }
        }
        return params;
    }

    @Override
    @SuppressLint("MissingPermission")
    public WifiNetworkDescriptor getActiveNetworkDescriptor() {
        return getActiveNetworkDescriptor(safeGetScanResults(), mWifiManager == null ? null : mWifiManager.getConnectionInfo());
    }

    @Override
    public WifiNetworkDescriptor getActiveNetworkDescriptor(List<ScanResult> scanResults, WifiInfo wifiInfo) {
        // Always returns a descriptor, even with no connection info or scan list.
        WifiNetworkDescriptor result = new WifiNetworkDescriptor();

        boolean isZeroBssid = TextUtils.equals(getBssid(wifiInfo), ZERO_BSSID);
        boolean scanResultsAvailable = scanResults != null && !scanResults.isEmpty();
        ScanResult scanResult = null;

        if (scanResultsAvailable) {
            if (isZeroBssid) {
                scanResult = getScanResultForActiveNetworkWithZeroBssid(scanResults, wifiInfo);
            } else {
                scanResult = getScanResultForActiveNetworkDefault(scanResults, wifiInfo);
            }
        }

        result.mSsid = getSsid(wifiInfo);
        // The all-zero BSSID is replaced only when an SSID match was found; otherwise the reported
        // value is kept.
        result.mBssid = isZeroBssid && scanResult != null ? scanResult.BSSID : getBssid(wifiInfo);
        // Three cases: no scan list or an empty one gives " no permission ", a list without a
        // match gives "", and a match gives its capabilities.
        result.mWifiCapabilities = scanResultsAvailable ? (scanResult == null ? "" : scanResult.capabilities) : " no permission ";
        result.mSignalQuality = (scanResult == null) ? NO_PERM_SIGNAL_QUALITY : scanResult.level;

        result.mAuthAlgorithms = UNKNOWN;
        result.mCipherAlgorithms = UNKNOWN;

        return result;
    }

    @Override
    public List<WifiNetworkDescriptor> getAvailableNetworks(int maxCount) {
        List<ScanResult> allScanResults = safeGetScanResults();
        WifiInfo wifiInfo = mWifiManager == null ? null : mWifiManager.getConnectionInfo();
        return getAvailableNetworks(allScanResults, wifiInfo, maxCount);
    }

    private static class ScanResultsComparator implements Comparator<ScanResult> {

        @Override
        public int compare(ScanResult r1, ScanResult r2) {
            // Descending by level: -40 sorts before -70.
            return r1.level > r2.level ? -1 : (r1.level == r2.level ? 0 : 1);
        }
    }

    @Override
    public List<WifiNetworkDescriptor> getAvailableNetworks(List<ScanResult> scanResults, WifiInfo wifiInfo, int maxCount) {
        // Null is returned when scan results are unavailable, for example without permission.
        if (scanResults == null) {
            return null;
        }

        boolean isZeroBssid = TextUtils.equals(getBssid(wifiInfo), ZERO_BSSID);
        ScanResult connectedNetwork = (isZeroBssid)
                ? getScanResultForActiveNetworkWithZeroBssid(scanResults, wifiInfo)
                : getScanResultForActiveNetworkDefault(scanResults, wifiInfo);

        // Sorts the caller's list in place; the connected result found above is still the same
        // object afterwards.
        Collections.sort(scanResults, SCAN_RESULTS_COMPARATOR);

        List<WifiNetworkDescriptor> result = new ArrayList<WifiNetworkDescriptor>(scanResults.size());
        // Skipping the connected network raises k by one while entries remain. With 5 results,
        // maxCount 3 and the connected network at index 1, k becomes 4 and entries 0, 2 and 3 are
        // returned.
        for (int i = 0, k = Math.min(scanResults.size(), maxCount); i < k; i++) {
            ScanResult scanResult = scanResults.get(i);
            // Identity comparison, valid because connectedNetwork came from this same list.
            if (scanResult == connectedNetwork) {
                if (scanResults.size() > k) {
                    ++k;
                }
                continue;
            } else {
                WifiNetworkDescriptor descriptor = new WifiNetworkDescriptor();
                descriptor.mSsid = scanResult.SSID;
                descriptor.mBssid = scanResult.BSSID;
                descriptor.mWifiCapabilities = scanResult.capabilities;
                descriptor.mAuthAlgorithms = UNKNOWN;
                descriptor.mCipherAlgorithms = UNKNOWN;
                descriptor.mSignalQuality = scanResult.level;
                result.add(descriptor);
            }
        }

        return result;
    }

    @Override
    public String getCaptivePortal() {
        throw new UnsupportedOperationException("Not implemented yet");
    }

    @Override
    public SdkUtils.DeviceType getDeviceType() {
        return mDeviceType;
    }

    @Override
    public IpInfo getIpv4Info() {
        IpInfo info = new IpInfo();

        if (mWifiManager != null) {
            DhcpInfo di = mWifiManager.getDhcpInfo();
            if (di != null) {
                info.mIp = ipNetworkOrderToByteArray(di.ipAddress);
                // A netmask of 0 is taken as unreported, and the mask is derived from the
                // interface prefix instead.
                if (di.netmask == 0) {
                    info.mMask = getNetworkMaskMarshmallow(di);
                } else {
                    info.mMask = ipNetworkOrderToByteArray(di.netmask);
                }

                info.mGateway = ipNetworkOrderToByteArray(di.gateway);
                info.mDhcp = ipNetworkOrderToByteArray(di.serverAddress);
                info.mDns1 = ipNetworkOrderToByteArray(di.dns1);
                info.mDns2 = ipNetworkOrderToByteArray(di.dns2);
            }
        }

        return info;
    }

    @Override
    public IpInfo getIpv6Info() {
        IpInfo info = new IpInfo();
        // Gateway, DHCP and DNS stay zero-filled; only the address and mask are set below.
        info.mGateway = new byte[IPV6_ADDR_BYTES_COUNT];
        info.mDhcp = new byte[IPV6_ADDR_BYTES_COUNT];
        info.mDns1 = new byte[IPV6_ADDR_BYTES_COUNT];
        info.mDns2 = new byte[IPV6_ADDR_BYTES_COUNT];
        info.mMask = new byte[IPV6_ADDR_BYTES_COUNT];

        InterfaceAddress wlanIpv6Address = findWlanIpv6Address();
        if (wlanIpv6Address != null) {
            info.mIp = wlanIpv6Address.getAddress().getAddress();
            // The prefix length is stored big-endian in the last two mask bytes: 64 gives byte 15
            // = 64 and byte 14 = 0.
            info.mMask[IPV6_ADDR_BYTES_COUNT - 1] = (byte) (wlanIpv6Address.getNetworkPrefixLength() & 0xFF);
            info.mMask[IPV6_ADDR_BYTES_COUNT - 2] = (byte) (wlanIpv6Address.getNetworkPrefixLength() >> 8 & 0xFF);
        } else {
            info.mIp = new byte[IPV6_ADDR_BYTES_COUNT];
        }

        return info;
    }

    @Override
    public String getMachineId() {
        return mMachineId;
    }

    @Override
    public List<ScanResult> getScanResults() {
        return safeGetScanResults();
    }

    @Override
    @SuppressLint("MissingPermission")
    public WifiInfo getWifiInfo() {
        return mWifiManager == null ? null : mWifiManager.getConnectionInfo();
    }

    @Override
    public NetworkInfo.State getWifiState() {
        NetworkInfo networkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // No Wi-Fi NetworkInfo is reported as DISCONNECTED.
        return networkInfo != null ? networkInfo.getState() : NetworkInfo.State.DISCONNECTED;
    }

    @Override
    public boolean hasDnsName() {
        // Always false in this implementation.
        return false;
    }

    @Override
    public boolean isDeviceCharging() {
        return SdkUtils.isDeviceCharging(mContext);
    }
}
