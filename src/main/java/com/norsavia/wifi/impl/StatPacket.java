package com.norsavia.wifi.impl;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import com.norsavia.internal.NetworkConfigurator;
import com.norsavia.internal.wifi.Category;
import com.norsavia.shared.SdkUtils;
import com.norsavia.wifi.Verdict;

import java.util.BitSet;
import java.util.List;
import java.util.TimeZone;

/**
 * This class is to operate with native wifi request packet data.
 * It derives all methods from {@link BasePacket} and also contains wifi statistics fields
 */
final class StatPacket extends BasePacket {

    private static final long serialVersionUID = 1L;
    /**
     * Written to int slots that carry no value yet. It equals the Unknown code of both enums
     * below.
     */
    @SuppressWarnings("UnusedDeclaration")
    private static final int UNUSED_NOW = 0;
    private static final String TAG = StatPacket.class.getSimpleName();

    @SuppressWarnings("UnusedDeclaration")
    enum ProductBasedSecurity {
        Unknown(0),
        Secure(1),
        Unsecure(2);

        /**
         * Maps a Verdict to its wire code. A Verdict value with no case here throws
         * IllegalArgumentException.
         */
        static ProductBasedSecurity get(final Verdict verdict) {
            final ProductBasedSecurity pbs;
            switch (verdict) {
                case Unknown:
                    pbs = ProductBasedSecurity.Unknown;
                    break;
                case Safe:
                    pbs = ProductBasedSecurity.Secure;
                    break;
                case Unsafe:
                    pbs = ProductBasedSecurity.Unsecure;
                    break;
                default:
                    throw new IllegalArgumentException("Unknown wifi verdict: " + verdict);
            }
            return pbs;
        }

        private final int mCode;

        ProductBasedSecurity(final int code) {
            mCode = code;
        }

        int getCode() {
            return mCode;
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    private enum Device {
        Unknown(0),
        /**
         * Device codes are bit values 0x2 and 0x4, not ordinals; Unknown is 0.
         */
        Tablet(0x2),
        Phone(0x4);

        static Device from(final SdkUtils.DeviceType dt) {
            final Device device;
            switch (dt) {
                case Unknown:
                    device = Device.Unknown;
                    break;
                case Phone:
                    device = Device.Phone;
                    break;
                case Tablet:
                    device = Device.Tablet;
                    break;
                default:
                    throw new IllegalArgumentException("Unknown device type: " + dt);
            }
            return device;
        }

        private final int mCode;

        Device(final int code) {
            mCode = code;
        }

        int getCode() {
            return mCode;
        }
    }

    public StatPacket() {
        //empty constructor - for serialization
    }

    /**
     * <p>
     *     Constructs statistics packet from current wifi state
     * </p>
     * @param provider valid WIFI info provider implementation
     * @param scanResults the result of {@link WifiManager#getScanResults()}
     * @param info the result of {@link WifiManager#getConnectionInfo()}
     * @throws WifiNotConnectedException if there are no active wifi connections
     */
    StatPacket(final InfoProvider provider, final List<ScanResult> scanResults,
            final WifiInfo info) throws WifiNotConnectedException {
        super(provider, scanResults, info);

        final InfoProvider.WifiConfigParams wifiConfigParams = provider.getActiveNetworkConfigParams();
        // With no active network config the packet counts as not connected, and construction
        // fails.
        if (wifiConfigParams == null) {
            throw new WifiNotConnectedException();
        }

        // Int slot layout: 0 unused, 1 product category, 2 product security, 4 VPN status, 3
        // device, 5 to 9 packed config bit sets, 10 and 11 EAP settings. Indices are fixed.
        mIntFields[0] = UNUSED_NOW;
        mIntFields[1] = UNUSED_NOW; // Product based category
        // Only an initial value. onLocalWifiSafetyChanged can only lower it to Unsecure, while
        // setProductBasedSecurity recomputes it.
        mIntFields[2] = NetworkConfigurator.getInstance().isCurrentNetworkSafe() ? ProductBasedSecurity.Secure.getCode() : ProductBasedSecurity.Unsecure.getCode();
        // Initial VPN status; updateVpnStatus ORs further bits into this slot and never clears
        // them.
        mIntFields[4] = NetworkConfigurator.getInstance().getVpnClientStatus(getBssid(), getSsid());

        mIntFields[3] = Device.from(provider.getDeviceType()).getCode();
        // Each BitSet is packed into an int, so only bits 0 to 31 survive.
        mIntFields[5] = readFirstBitsToInt(wifiConfigParams.mConfigAuthAlgorithm);
        mIntFields[6] = readFirstBitsToInt(wifiConfigParams.mConfigGroupCiphers);
        mIntFields[7] = readFirstBitsToInt(wifiConfigParams.mConfigKeyManagement);
        mIntFields[8] = readFirstBitsToInt(wifiConfigParams.mConfigPairwiseCiphers);
        mIntFields[9] = readFirstBitsToInt(wifiConfigParams.mConfigProtocols);
        mIntFields[10] = wifiConfigParams.mEapConfig;
        mIntFields[11] = wifiConfigParams.mEapPhase2Config;

        // Stored as local wall-clock millis, not UTC. Long slot 1 holds the disconnect time in the
        // same form.
        mLongFields[0] = toLocalTime(System.currentTimeMillis());

        mBoolFields[0] = provider.hasDnsName();
        mBoolFields[1] = provider.isDeviceCharging();
        mBoolFields[2] = NetworkConfigurator.getInstance().isHomeNetwork(getBssid(), getSsid());
    }

    /**
     * Packs bits 0 to 31 into an int. Bits {0, 3} give 9. Bit 31 makes the result negative, and
     * bits 32 and above are dropped.
     */
    private static int readFirstBitsToInt(final BitSet b) {
        int result = 0;
        for (int i = 0; i < 32; ++i) {
            if (b.get(i)) {
                result |= (1 << i);
            }
        }
        return result;
    }

    private static long toLocalTime(final long utcTimestamp) {
        // Adds the default zone's offset at that instant, so daylight saving is taken into
        // account. In UTC+3 this adds 10,800,000 ms.
        return utcTimestamp + TimeZone.getDefault().getOffset(utcTimestamp);
    }

    int getProductBasedCategory() {
        return mIntFields[1];
    }

    int getProductBasedSecurity() {
        return mIntFields[2];
    }

    /**
     * @return whether network disconnect time is set
     */
    boolean isDisconnectTimeSet() {
        // Zero means unset, so a real timestamp of 0 cannot be told apart from no value.
        return mLongFields[1] != 0L;
    }

    /**
     * <p>
     *     Updates current WIFI product based security
     * </p>
     * @param isSafe a {@code true} if current network is safe, a {@code false} otherwise
     */
    void onLocalWifiSafetyChanged(final boolean isSafe) {
        // Only ever downgrades to Unsecure; a true isSafe leaves the current value in place.
        if (!isSafe) {
            mIntFields[2] = ProductBasedSecurity.Unsecure.getCode();
        }
    }

    /**
     * <p>
     *     Set WIFI home network self learning state
     * </p>
     * @param isHome     a {@code true} if it's home network or {@code false} otherwise
     */
    void setIsHomeNetwork(final boolean isHome) {
        mBoolFields[2] = isHome;
    }

    @SuppressWarnings("UnusedDeclaration")
    void setProductBasedCategory(final Category category) {
        // Stores the Category ordinal, so reordering the Category constants changes the value
        // sent.
        mIntFields[1] = category.ordinal();
    }

    @SuppressWarnings("UnusedDeclaration")
    void setProductBasedSecurity(final Verdict verdict) {
        // Secure requires both a safe network from the configurator and a verdict other than
        // Unsafe. An Unknown verdict on a safe network counts as Secure. The non-short-circuit &
        // evaluates both sides.
        final boolean isSafe = NetworkConfigurator.getInstance().isCurrentNetworkSafe() & !Verdict.Unsafe.equals(verdict);
        mIntFields[2] = isSafe ? ProductBasedSecurity.Secure.getCode() : ProductBasedSecurity.Unsecure.getCode();
    }

    /**
     * <p>
     *     Updates disconnect time in current {@link StatPacket} if it is not set.
     * </p>
     * @param timestamp a disconnect time.
     */
    void updateDisconnectTimeIfNeeded(final long timestamp) {
        if (mLongFields[1] == 0L) { // Disconnect time was not set yet
            mLongFields[1] = toLocalTime(timestamp);
        }
    }

    void updateVpnStatus(final int vpnStatus) {
        // Accumulates with OR: a status bit, once set, stays set for the life of this packet.
        mIntFields[4] |= vpnStatus;
    }

    static final class WifiNotConnectedException extends Exception {
        WifiNotConnectedException() {
            super("No wifi network currently connected");
        }
    }
}
