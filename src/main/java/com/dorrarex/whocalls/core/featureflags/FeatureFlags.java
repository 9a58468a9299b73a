package com.dorrarex.whocalls.core.featureflags;

/**
 * @property enabled true if feature is enabled in release version
 */
public enum FeatureFlags {
    /**
     * The constructor argument is the release default. A repository may return a different value
     * when an override is stored.
     */
    FEATURE_4103258_HUAWEI_AUTORUN_WIZARD(true),
    FEATURE_4348543_VIRTUAL_NUMBERS_NOTES(false),
    FEATURE_4348415_REGION_OF_PHONE_CALL(true),
    FEATURE_4460748_DEFAULT_DIALER(false);

    private final boolean enabled;

    FeatureFlags(boolean enabled){
        this.enabled = enabled;
    }

    public final boolean getEnabled$whocalls_kasperskyRelease() {
        return enabled;
    }
}
