/*
 * Keeps the time the detection statistics were last shown in SharedPreferences and reads the
 * display interval from remote config, exposing both through DetectionStatisticsStorage.
 */
package com.dorrarex.whocalls.feature.detectionstatistics.data;

import android.content.SharedPreferences;

import com.dorrarex.whocalls.core.platform.time.TimeProvider;
import com.dorrarex.whocalls.feature.detectionstatistics.domain.DetectionStatisticsStorage;
import com.dorrarex.whocalls.feature.remote.RemoteConfigDataProvider;

public final class DetectionStatisticsRepoImpl implements DetectionStatisticsStorage {

    private final RemoteConfigDataProvider remoteConfig;
    private final SharedPreferences preferences;

    public DetectionStatisticsRepoImpl(RemoteConfigDataProvider remoteConfig,
                                       SharedPreferences preferences,
                                       TimeProvider timeProvider) {
        this.remoteConfig = remoteConfig;
        this.preferences = preferences;
    }

    @Override
    public long getLastDisplayTime() {
        // Returns 0 when nothing has been stored yet, so the interactor's first interval check
        // counts as expired.
        return preferences.getLong(PREF_LAST_DISPLAY_TIME, 0L);
    }

    @Override
    public long getIntervalDays() {
        // The value used as the day count is the remote config's cache expiration time.
        return remoteConfig.getCacheExpirationTime();
    }

    @Override
    public void setLastDisplayTime(long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(PREF_LAST_DISPLAY_TIME, value);
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
    }

    private static final String PREF_LAST_DISPLAY_TIME = "detection_statistics_last_display_time";
}
