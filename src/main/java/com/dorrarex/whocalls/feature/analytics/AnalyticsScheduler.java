package com.dorrarex.whocalls.feature.analytics;

import android.content.SharedPreferences;

import com.dorrarex.whocalls.core.platform.time.TimeProvider;

import java.util.concurrent.TimeUnit;

/**
 * Sends the daily "service alive" report: at most once a day, checked at each app start.
 */
public final class AnalyticsScheduler {
    private static final String KEY_LAST_DAILY_REPORT_TIME = "analytics_last_daily_report_time";

    private final Analytics analytics;
    private final SharedPreferences preferences;
    private final TimeProvider timeProvider;

    public AnalyticsScheduler(Analytics analytics, SharedPreferences preferences, TimeProvider timeProvider) {
        this.analytics = analytics;
        this.preferences = preferences;
        this.timeProvider = timeProvider;
    }

    public void scheduleDailyReport() {
        long now = timeProvider.getCurrentTime();
        long last = preferences.getLong(KEY_LAST_DAILY_REPORT_TIME, 0L);
        if (now - last >= TimeUnit.DAYS.toMillis(1)) {
            analytics.sendDailyReport();
            preferences.edit().putLong(KEY_LAST_DAILY_REPORT_TIME, now).apply();
        }
    }
}
