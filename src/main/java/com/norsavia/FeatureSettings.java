/*
 * Exposes SDK feature flags and values read from a CustomizationConfig2 store through a singleton.
 * init must run before getInstance, which throws IllegalStateException otherwise. Every getter
 * reads its key on each call and supplies a fixed default when the key is absent.
 */
package com.norsavia;

import java.util.concurrent.TimeUnit;

import unnamed.CustomizationConfig2;

/**
 * SDK feature settings read from the customization config.
 */
public final class FeatureSettings {
    /**
     * Fixed by the first successful init; later init calls cannot replace it.
     */
    private final CustomizationConfig2 settingsStore;
    private static FeatureSettings instance;

    private FeatureSettings(CustomizationConfig2 settingsStore) {
        this.settingsStore = settingsStore;
    }

    /**
     * Throws until init has run, so callers must order init before any feature lookup.
     */
    public static FeatureSettings getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Init was not called");
        }

        return instance;
    }

    /**
     * The first call wins: a later call with a different store is silently ignored. It locks on
     * CustomizationConfig2.class, the same monitor UpdateSettings.init uses.
     */
    public static void init(CustomizationConfig2 settingsStore) {
        if (instance == null) {
            synchronized (CustomizationConfig2.class) {
                if (instance == null) {
                    instance = new FeatureSettings(settingsStore);
                }
            }
        }
    }

    /**
     * Default is a semicolon-separated list of component ids; the fin and root variants below use
     * shorter lists in the same format.
     */
    public String getUpdaterComponentsIdAv() {
        return settingsStore.getString("updater_components_id_av", "KSNM;KMSH2;SMH2;Updater;SDKM4");
    }

    public long getFeatureUsageStatisticsIntervalMs() {
        // Default is one day, 86,400,000 ms.
        return settingsStore.getLong("feature_usage_statistics_interval_ms", TimeUnit.DAYS.toMillis(1));
    }

    public String getUpdaterComponentsIdFin() {
        return settingsStore.getString("updater_components_id_fin", "KSNM;APUM;Updater;SDKM4");
    }

    public String getUpdaterComponentsIdRoot() {
        return settingsStore.getString("updater_components_id_root", "KSNM;Updater;SDKM4");
    }

    public long getP2pSendStartPeriod() {
        // Defaults to 0 when the key is missing.
        return settingsStore.getLong("p2p_send_start_period", 0);
    }

    public boolean isApcloudStatisticEnabled() {
        // Like every boolean flag in this class, this one defaults to false, so a feature stays
        // off unless the store sets it.
        return settingsStore.getBoolean("apcloud_statistic_enabled", false);
    }

    public boolean isCloudMlFeatureEnabled() {
        return settingsStore.getBoolean("cloud_ml_feature_enabled", false);
    }

    public boolean isOasStatisticForSuspiciousEnabled() {
        return settingsStore.getBoolean("oas_statistic_for_suspicious_enabled", false);
    }

    public boolean isOasStatisticEnabled() {
        return settingsStore.getBoolean("oas_statistic_enabled", false);
    }

    public boolean isOdsStatisticEnabled() {
        return settingsStore.getBoolean("ods_statistic_enabled", false);
    }

    public boolean isRmsEnabled() {
        return settingsStore.getBoolean("rms_enabled", false);
    }

    public boolean isUdsCertificateCheckEnabled() {
        return settingsStore.getBoolean("uds_certificate_check_enabled", false);
    }

    public boolean isUdsLocalTrustedBaseEnabled() {
        return settingsStore.getBoolean("uds_local_trusted_base_enabled", false);
    }

    public boolean isWavStatisticEnabled() {
        return settingsStore.getBoolean("wav_statistic_enabled", false);
    }
}
