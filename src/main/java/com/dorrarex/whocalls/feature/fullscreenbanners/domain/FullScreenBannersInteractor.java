package com.dorrarex.whocalls.feature.fullscreenbanners.domain;

import android.content.SharedPreferences;

/**
 * After an app upgrade, one full-screen banner presents what is new; it is shown once.
 */
public final class FullScreenBannersInteractor {
    private static final String KEY_BANNER_PENDING = "full_screen_banner_pending";

    private final SharedPreferences preferences;

    public FullScreenBannersInteractor(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean shouldShowBanner() {
        return preferences.getBoolean(KEY_BANNER_PENDING, false);
    }

    public void onAppUpgraded() {
        preferences.edit().putBoolean(KEY_BANNER_PENDING, true).apply();
    }

    public void markBannerShown() {
        preferences.edit().putBoolean(KEY_BANNER_PENDING, false).apply();
    }
}
