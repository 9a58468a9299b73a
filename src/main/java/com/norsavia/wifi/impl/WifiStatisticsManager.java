/*
 * Keeps one statistics packet for the current Wi-Fi connection, stores it serialized in settings
 * after every change, and sends it once that connection is over. Connecting to a new BSSID, or
 * reconnecting after a disconnect time was stamped, sends and erases the old packet and then saves
 * a fresh one. A disconnect only stamps the time. Reputation, home-network, VPN and safety updates
 * patch the saved packet when its BSSID or SSID matches. After a restart the packet is restored
 * from settings on first use.
 */
package com.norsavia.wifi.impl;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.norsavia.NorsaViaCustomizationConfig;
import com.norsavia.impl.SdkImpl;
import com.norsavia.internal.wifi.ExtendedWifiCheckResult;
import com.norsavia.settings.Settings;
import com.norsavia.settings.SettingsStorage;
import com.norsavia.shared.ObjectSerializer;
import com.norsavia.wifi.WifiCheckResult;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class WifiStatisticsManager {
    /**
     * The delayed capability task keeps rescheduling while the packet's own update count is below
     * this value.
     */
    private static final int MAX_UPDATE_TRIES_COUNT = 2;
    /**
     * An all-zero BSSID is treated like an empty one: no packet is sent or built on connect.
     */
    private static final String EMPTY_BSSID = "000000000000";

    private static final String TAG = WifiStatisticsManager.class.getSimpleName();

    /**
     * Read once; when false, state changes are ignored, but the update callbacks still patch a
     * packet restored from settings.
     */
    private final boolean mEnabled;
    private final InfoProvider mInfoProvider;
    private final PacketSender mSender;
    private final ScheduledExecutorService mExecutorService;
    private final Settings mSettings;

    /**
     * Lets the delayed capability task tell whether its packet is still the saved one.
     */
    private String mSavedBssid;
    private StatPacket mSavedPacket;

    WifiStatisticsManager(final Context context, final ScheduledExecutorService executorService) {
        this(executorService, SettingsStorage.getSettings(),
                new DelayedPacketSender(new PacketSenderImpl(), SdkImpl.getInstance().getNetworkStateNotifier()),
                new InfoProviderImpl(context));
    }

    WifiStatisticsManager(final ScheduledExecutorService executorService,
            final Settings settings, final PacketSender sender,
            final InfoProvider infoProvider) {
        mEnabled = NorsaViaCustomizationConfig.getInstance().isWifiStatisticEnabled();
        mSettings = settings;
        mInfoProvider = infoProvider;
        mSender = sender;
        mExecutorService = executorService;

        init();
    }

    /**
     * Checks and if needed schedule update task, which simply tries to update capabilities, when they
     * are not presented in {@code packet}
     * @param packet the {@link StatPacket} to test for capabilities emptiness
     * @return {@code true} if update task is queued, {@code false} otherwise
     */
    private boolean checkScheduleCapabilityUpdate(final StatPacket packet) {
        final boolean isScheduled;
        if (packet.checkWifiCapabilitiesEmpty()) {
            // The task takes the manager lock on the executor thread; if a newer packet was saved
            // in the meantime, the BSSID check makes it stop without saving.
            final Runnable updateTask = new Runnable() {
                @Override
                public void run() {
                    synchronized (WifiStatisticsManager.this) {
                        if (TextUtils.equals(mSavedBssid, packet.getBssid())) { // current packet is the saved one
                            // Tries again one second later while the scan-based update fails and
                            // tries remain; otherwise the packet is saved as it is.
                            if (!packet.updateScanResultBasedWifiInfo(mInfoProvider.getScanResults())
                                    && packet.getUpdateTriesCount() < MAX_UPDATE_TRIES_COUNT) {
                                mExecutorService.schedule(this, 1, TimeUnit.SECONDS);
                            } else {
                                saveInfo(packet);
                            }
                        }
                    }
                }
            };
            mExecutorService.schedule(updateTask, 1, TimeUnit.SECONDS);
            isScheduled = true;
        } else {
            isScheduled = false;
        }

        return isScheduled;
    }
    /**
     * A version mismatch replaces the stored data with a fresh packet for the current connection,
     * or leaves null when not connected; other read failures leave null and keep the stored bytes.
     */
    private StatPacket getSavedInfo() {
        if (mSavedPacket == null) {
            final byte[] stat = mSettings.getWifiStatData();
            if (stat != null) {
                try {
                    mSavedPacket = (StatPacket) ObjectSerializer.deserialize(stat);
                } catch (final BasePacket.VersionMismatchException vme) {
                    final List<ScanResult> scanResults = mInfoProvider.getScanResults();
                    final WifiInfo wifiInfo = mInfoProvider.getWifiInfo();
                    try {
                        saveInfo(new StatPacket(mInfoProvider, scanResults, wifiInfo));
                    } catch (final StatPacket.WifiNotConnectedException ignored) {
                    }
                } catch (ClassNotFoundException | IOException ignored) {
                }
            }
        }
        return mSavedPacket;
    }

    private void init() {
        // Runs in the constructor, so a connection already up at startup is recorded without
        // waiting for a broadcast.
        onNetworkStateChanged(mInfoProvider.getWifiState());
    }

    private void onNetworkConnected() {
        final List<ScanResult> scanResults = mInfoProvider.getScanResults();
        final WifiInfo wifiInfo = mInfoProvider.getWifiInfo();
        final String bssid = mInfoProvider.getActiveNetworkDescriptor(scanResults, wifiInfo).mBssid;

        if (!TextUtils.isEmpty(bssid) && !bssid.equals(EMPTY_BSSID)) {
            final StatPacket savedPacket = getSavedInfo();
            if (savedPacket != null) {
                // Example: saved packet for A with no disconnect time, reconnect to A: return
                // early. Reconnect to B, or to A after a disconnect was stamped: stamp the time if
                // it is missing, send, and erase the packet from memory and settings.
                if (savedPacket.isDisconnectTimeSet() || !savedPacket.hasSameBssid(bssid)) {
                    savedPacket.updateDisconnectTimeIfNeeded(System.currentTimeMillis());
                    mSender.sendStatistics(savedPacket);
                    mSavedPacket = null;
                    mSavedBssid = null;
                    mSettings.setWifiStatData(null);
                    mSettings.save();
                } else {
                    // Same connection restored, nothing to do
                    return;
                }
            }

            try {
                final StatPacket newPacket = new StatPacket(mInfoProvider, scanResults, wifiInfo);
                // The packet is saved now even when a retry is queued; the retry saves it again
                // after refreshing the scan data.
                checkScheduleCapabilityUpdate(newPacket);
                saveInfo(newPacket);
            } catch (final StatPacket.WifiNotConnectedException ignored) {
            }
        }
    }

    private void onNetworkDisconnected() {
        final StatPacket savedPacket = getSavedInfo();
        if (savedPacket != null) {
            // Only the first disconnect time is kept, and nothing is sent until the next connect.
            savedPacket.updateDisconnectTimeIfNeeded(System.currentTimeMillis());
            saveInfo(savedPacket);
        }
    }

    /**
     * If serialization throws, the stored bytes and the cached packet are both cleared, and that
     * cleared state is saved.
     */
    private void saveInfo(final StatPacket packet) {
        mSavedPacket = packet;
        mSavedBssid = mSavedPacket.getBssid();
        try {
            mSettings.setWifiStatData(ObjectSerializer.serialize(mSavedPacket));
        } catch (IOException e) {
            mSettings.setWifiStatData(null);
            mSavedPacket = null;
        }
        mSettings.save();
    }

    synchronized void onHomeNetworkStatusUpdate(final String bssid, final boolean isHomeNetwork) {
        final StatPacket savedPacket = getSavedInfo();
        if (savedPacket != null && savedPacket.hasSameBssid(bssid)) {
            savedPacket.setIsHomeNetwork(isHomeNetwork);
            saveInfo(savedPacket);
        }
    }

    @WorkerThread
    void onNetworkStateChanged() {
        onNetworkStateChanged(mInfoProvider.getWifiState());
    }

    @WorkerThread
    synchronized void onNetworkStateChanged(final NetworkInfo.State state) {
        if (mEnabled) {
            if (state == NetworkInfo.State.CONNECTED) {
                onNetworkConnected();
            } else if (state == NetworkInfo.State.DISCONNECTED) {
                onNetworkDisconnected();
            }
        }
    }

    synchronized void onReputationRequestCompleted(final String bssid, final WifiCheckResult result) {
        final StatPacket savedPacket = getSavedInfo();
        if (savedPacket != null && savedPacket.hasSameBssid(bssid)) {
            // The verdict is combined with the global safety flag, so a Safe verdict cannot mark
            // an unsafe network as secure.
            savedPacket.setProductBasedSecurity(result.getVerdict());
            // The result must be an ExtendedWifiCheckResult, or the cast throws
            // ClassCastException.
            savedPacket.setProductBasedCategory(((ExtendedWifiCheckResult)result).getCategory());
            saveInfo(savedPacket);
        }
    }

    synchronized void onVpnClientStatusUpdate(@NonNull String bssid, int status){
        final StatPacket savedPacket = getSavedInfo();
        if (savedPacket != null && savedPacket.hasSameBssid(bssid)) {
            // Status bits are ORed into the stored mask, so they add up and are never cleared
            // here.
            savedPacket.updateVpnStatus(status);
            saveInfo(savedPacket);
        }
    }

    synchronized void onWifiProductBasedSecurityStatusUpdate(String ssid, boolean isSafe) {
        final StatPacket savedPacket = getSavedInfo();
        // Matched by SSID rather than BSSID; isSafe true leaves the stored security as it is, and
        // only false marks it unsecure.
        if (savedPacket != null && savedPacket.getSsid() != null && savedPacket.getSsid().equals(ssid)) {
            savedPacket.onLocalWifiSafetyChanged(isSafe);
            saveInfo(savedPacket);
        }
    }
}
