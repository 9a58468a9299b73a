/*
 * Exposes updater and KSN quality-statistics settings read from a CustomizationConfig2 store
 * through a singleton. It has the same lifecycle as FeatureSettings: init before getInstance,
 * first init wins, and the lock is shared. Each getter reads its key on every call and falls back
 * to a fixed default.
 */
package com.norsavia;

import java.util.concurrent.TimeUnit;

import unnamed.CustomizationConfig2;

/**
 * Updater settings read from the customization config.
 */
public final class UpdateSettings {

    private final CustomizationConfig2 settingsStore;
    private static UpdateSettings instance;

    private UpdateSettings(CustomizationConfig2 settingsStore) {
        this.settingsStore = settingsStore;
    }

    /**
     * Throws IllegalStateException until init has been called.
     */
    public static UpdateSettings getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Init was not called");
        }

        return instance;
    }

    /**
     * Only the first store passed in is kept; calls made after that leave the instance unchanged.
     */
    public static void init(CustomizationConfig2 settingsStore) {
        if (instance == null) {
            synchronized (CustomizationConfig2.class) {
                if (instance == null) {
                    instance = new UpdateSettings(settingsStore);
                }
            }
        }
    }

    public String getAllComponentsId() {
        // Default is the semicolon-separated union of the id lists used in FeatureSettings.
        return settingsStore.getString("updater_components_id_all", "KSNM;KMSH2;SMH2;APUM;Updater;SDKM4");
    }

    public String getAutoUpdateComponentsId() {
        return settingsStore.getString("auto_update_components_id", "KSNM");
    }

    public int getAutoUpdatePeriodInHours() {
        // Default is 24 hours.
        return settingsStore.getInt("auto_update_period_in_hours", 24);
    }

    public String getAutoUpdateUrl() {
        // Defaults to null, so callers must handle a missing URL.
        return settingsStore.getString("auto_update_url", null);
    }

    public String getKsnProductType() {
        return settingsStore.getString("ksn_product_type", "safemoney-sdk-android");
    }

    public long getKsnQualityIntervalMs() {
        // Both KSN quality values default to one day, 86,400,000 ms.
        return settingsStore.getLong("ksn_quality_interval_ms", TimeUnit.DAYS.toMillis(1));
    }

    public long getKsnQualityStartPeriodMs() {
        return settingsStore.getLong("ksn_quality_start_period_ms", TimeUnit.DAYS.toMillis(1));
    }

    public int getPartnerNumber() {
        // Defaults to 0 when no partner number is configured.
        return settingsStore.getInt("partner_number", 0);
    }

    public boolean isKsnQualityStatisticEnabled() {
        return settingsStore.getBoolean("ksn_quality_statistic_enabled", false);
    }
}
