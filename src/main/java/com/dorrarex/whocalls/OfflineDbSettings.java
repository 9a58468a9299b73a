/*
 * Holds one process-wide settings object backed by a CustomizationConfig2. init creates it and
 * getInstance hands it out. getInstance throws IllegalStateException until init has run, and later
 * init calls keep the first config and ignore the one passed.
 */
package com.dorrarex.whocalls;

import unnamed.CustomizationConfig2;

public final class OfflineDbSettings {
    private final CustomizationConfig2 config;

    private static OfflineDbSettings instance;

    private OfflineDbSettings(CustomizationConfig2 config) {
        this.config = config;
    }

    public static OfflineDbSettings getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Init was not called");
        }
        return instance;
    }

    public static void init(CustomizationConfig2 config) {
        if (instance == null) {
            synchronized (CustomizationConfig2.class) {
                if (instance == null) {
                    instance = new OfflineDbSettings(config);
                }
            }
        }
    }

    public boolean isOfflineDbAvailable() {
        return config.getBoolean("offline_db_available", true);
    }
}
