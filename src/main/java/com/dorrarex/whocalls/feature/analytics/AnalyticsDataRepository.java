package com.dorrarex.whocalls.feature.analytics;

import android.content.SharedPreferences;

/**
 * Keeps the licence mode last reported to analytics and when premium began, so that a change of
 * licence is reported once, also across restarts.
 */
public class AnalyticsDataRepository {
    private static final String KEY_LICENSE_MODE = "analytics_license_mode";
    private static final String KEY_PREMIUM_SINCE = "analytics_premium_since";

    private final SharedPreferences preferences;

    public AnalyticsDataRepository(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Null until a licence has been reported.
     */
    public String getLicenseMode() {
        return preferences.getString(KEY_LICENSE_MODE, null);
    }

    public long getPremiumSince() {
        return preferences.getLong(KEY_PREMIUM_SINCE, 0L);
    }

    public void setLicenseMode(String mode, long premiumSince) {
        preferences.edit()
                .putString(KEY_LICENSE_MODE, mode)
                .putLong(KEY_PREMIUM_SINCE, premiumSince)
                .apply();
    }
}
