package com.dorrarex.whocalls.core.featureflags;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the debug overrides of the feature flags in their own preferences file, one key per flag.
 */
public class DebugFeatureFlagsDataPreferencesImpl implements DebugFeatureFlagsStorage {
    private static final String PREFERENCES_NAME = "debug_feature_flags";

    private final SharedPreferences preferences;

    public DebugFeatureFlagsDataPreferencesImpl(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public Boolean getOverride(FeatureFlags flag) {
        return preferences.contains(flag.name()) ? preferences.getBoolean(flag.name(), false) : null;
    }

    @Override
    public void setOverride(FeatureFlags flag, boolean value) {
        preferences.edit().putBoolean(flag.name(), value).apply();
    }
}
