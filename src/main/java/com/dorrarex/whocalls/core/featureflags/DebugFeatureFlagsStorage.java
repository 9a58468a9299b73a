/*
 * Holds per-flag debug overrides; a null from getOverride makes DebugFeatureFlagsRepositoryImpl
 * fall back.
 */
package com.dorrarex.whocalls.core.featureflags;

public interface DebugFeatureFlagsStorage {
    Boolean getOverride(FeatureFlags flag);
    void setOverride(FeatureFlags flag, boolean value);
}
