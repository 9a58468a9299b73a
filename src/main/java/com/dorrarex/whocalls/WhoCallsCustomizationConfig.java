package com.dorrarex.whocalls;

import unnamed.CustomizationConfig2;

public final class WhoCallsCustomizationConfig {

    private static WhoCallsCustomizationConfig sInstance;
    private final CustomizationConfig2 mConfig;

    private WhoCallsCustomizationConfig(CustomizationConfig2 config) {
        mConfig = config;
    }

    /**
     * Throws until init has been called once.
     */
    public static WhoCallsCustomizationConfig getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("Init was not called");
        }
        return sInstance;
    }

    /**
     * Only the first config passed is kept, and later calls are silently ignored. The lock is
     * CustomizationConfig2.class, so it is shared with any other code that locks on that class.
     */
    public static void init(CustomizationConfig2 config) {
        if (sInstance == null) {
            synchronized (CustomizationConfig2.class) {
                if (sInstance == null) {
                    sInstance = new WhoCallsCustomizationConfig(config);
                }
            }
        }
    }

    public boolean isOfflineDbAvailable() {
        // the configured value decides whether the offline database is reported as available
        return mConfig.getBoolean("offline_db_available", true);
    }

}
