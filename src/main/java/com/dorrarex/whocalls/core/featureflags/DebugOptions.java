package com.dorrarex.whocalls.core.featureflags;

import android.content.SharedPreferences;

import dagger.Lazy;

/**
 * Developer switches kept in the app preferences. The service switches only count while overrides
 * are enabled.
 */
public class DebugOptions {
    private static final String KEY_OVERRIDES_ENABLED = "debug_overrides_enabled";
    private static final String KEY_HUAWEI_SERVICES_DISABLED = "debug_huawei_services_disabled";
    private static final String KEY_GOOGLE_SERVICES_DISABLED = "debug_google_services_disabled";

    private final Lazy<SharedPreferences> sharedPreferences;

    public DebugOptions(Lazy<SharedPreferences> sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public boolean isOverridesEnabled() {
        return sharedPreferences.get().getBoolean(KEY_OVERRIDES_ENABLED, false);
    }

    public void setOverridesEnabled(boolean enabled) {
        sharedPreferences.get().edit().putBoolean(KEY_OVERRIDES_ENABLED, enabled).apply();
    }

    public boolean isHuaweiServicesDisabled() {
        return sharedPreferences.get().getBoolean(KEY_HUAWEI_SERVICES_DISABLED, false);
    }

    public void setHuaweiServicesDisabled(boolean disabled) {
        sharedPreferences.get().edit().putBoolean(KEY_HUAWEI_SERVICES_DISABLED, disabled).apply();
    }

    public boolean isGoogleServicesDisabled() {
        return sharedPreferences.get().getBoolean(KEY_GOOGLE_SERVICES_DISABLED, false);
    }

    public void setGoogleServicesDisabled(boolean disabled) {
        sharedPreferences.get().edit().putBoolean(KEY_GOOGLE_SERVICES_DISABLED, disabled).apply();
    }
}
