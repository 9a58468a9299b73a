package com.dorrarex.whocalls.core.featureflags;

/**
 * One row of the feature flags screen: the flag, its title and whether it is on.
 */
public final class FeatureFlagItem {
    private final FeatureFlags flag;
    private final boolean enabled;

    public FeatureFlagItem(FeatureFlags flag, boolean enabled) {
        this.flag = flag;
        this.enabled = enabled;
    }

    public FeatureFlags getFlag() {
        return flag;
    }

    public String getTitle() {
        return flag.name();
    }

    public boolean isEnabled() {
        return enabled;
    }
}
