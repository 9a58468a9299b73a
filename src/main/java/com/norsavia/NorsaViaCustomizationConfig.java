package com.norsavia;

import unnamed.CustomizationConfig2;

/**
 * Wi-Fi statistics and location settings read from the customization config.
 */
public final class NorsaViaCustomizationConfig {

    private final CustomizationConfig2 settingsStore;
    private static NorsaViaCustomizationConfig instance;

    private NorsaViaCustomizationConfig(CustomizationConfig2 settingsStore) {
        this.settingsStore = settingsStore;
    }

    public static NorsaViaCustomizationConfig getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Init was not called");
        }

        return instance;
    }

    /**
     * The first call wins and later configs are ignored, as in UpdateSettings.init.
     */
    public static void init(CustomizationConfig2 settingsStore) {
        if (instance == null) {
            synchronized (CustomizationConfig2.class) {
                if (instance == null) {
                    instance = new NorsaViaCustomizationConfig(settingsStore);
                }
            }
        }
    }

    public boolean isWifiStatisticEnabled() {
        return settingsStore.getBoolean("wifi_statistic_enabled", false);
    }

    /**
     * Largest accepted accuracy radius of a GPS fix, in meters
     */
    public int getLocationGpsAccuracy() {
        return settingsStore.getInt("location_gps_accuracy", 50);
    }

    /**
     * Largest accepted accuracy radius of a network fix, in meters
     */
    public int getLocationNetworkAccuracy() {
        return settingsStore.getInt("location_network_accuracy", 500);
    }
}
