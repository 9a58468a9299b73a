/*
 * Abstraction over device and network facts used to build reputation requests. It covers the
 * active network's saved configuration, descriptors of the active and nearby networks, IPv4 and
 * IPv6 details, and an installation id. It also reports device type and charging state. The nested
 * classes are plain field holders that implementations fill and package classes read.
 */
package com.norsavia.wifi.impl;

import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import com.norsavia.shared.SdkUtils;

import java.util.BitSet;
import java.util.List;

public interface InfoProvider {
    /**
     * Describes one network; InfoProviderImpl fills auth and cipher with 0 and signal quality with
     * the scan level.
     */
    class WifiNetworkDescriptor {

        public WifiNetworkDescriptor() {}

        String mSsid;
        String mBssid;

        String mWifiCapabilities;
        int mAuthAlgorithms;
        int mCipherAlgorithms;
        int mSignalQuality;
    }

    /**
     * InfoProviderImpl fills IPv4 values as 4-byte arrays and IPv6 values as 16-byte arrays.
     */
    class IpInfo {
        byte[] mIp;
        byte[] mMask;
        byte[] mGateway;
        byte[] mDhcp;
        byte[] mDns1;
        byte[] mDns2;
    }

    /**
     * The BitSets are taken from the matching WifiConfiguration's allowed sets; the EAP fields
     * stay 0 below API 18.
     */
    class WifiConfigParams {
        BitSet mConfigAuthAlgorithm;
        BitSet mConfigProtocols;
        BitSet mConfigKeyManagement;
        BitSet mConfigPairwiseCiphers;
        BitSet mConfigGroupCiphers;
        int mEapConfig;
        int mEapPhase2Config;
    }

    WifiConfigParams getActiveNetworkConfigParams();

    WifiNetworkDescriptor getActiveNetworkDescriptor();

    WifiNetworkDescriptor getActiveNetworkDescriptor(List<ScanResult> scanResults, WifiInfo info);

    /**
     * Returns at most maxCount descriptors, excluding the connected network.
     */
    List<WifiNetworkDescriptor> getAvailableNetworks(int maxCount);
    List<WifiNetworkDescriptor> getAvailableNetworks(List<ScanResult> scanResults, WifiInfo info, int maxCount);

    String getCaptivePortal();

    SdkUtils.DeviceType getDeviceType();

    IpInfo getIpv4Info();

    IpInfo getIpv6Info();

    String getMachineId();

    List<ScanResult> getScanResults();

    WifiInfo getWifiInfo();

    NetworkInfo.State getWifiState();

    boolean hasDnsName();

    boolean isDeviceCharging();
}
