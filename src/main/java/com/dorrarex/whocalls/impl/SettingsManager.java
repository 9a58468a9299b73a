/*
 * Keeps an in-memory string map of settings, loaded from the database helper when constructed, and
 * serves typed reads from it. Each write posts a SaveSettingRequest to DbWorker and then updates
 * the map, so reads see the new value at once. Int and long values are stored as decimal strings.
 * Two fixed keys hold cached timestamps.
 */
package com.dorrarex.whocalls.impl;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dorrarex.whocalls.impl.messages.SaveSettingRequest;

import java.util.concurrent.ConcurrentHashMap;

public final class SettingsManager {
    private static final String TAG = SettingsManager.class.getName();

    private ConcurrentHashMap<String, String> mSettings = new ConcurrentHashMap<>();
    private final WhoCalls mWhoCalls;

    SettingsManager(WhoCalls whoCalls) {
        this.mWhoCalls = whoCalls;
        // Fills the map before any getter can run, so getDbHelper() must already work when the
        // constructor is called.
        this.reloadSettings();
    }

    private void reloadSettings() {
        // Copies what selectSettings returns, so later puts change only this map.
        this.mSettings = new ConcurrentHashMap<>(this.mWhoCalls.getDbHelper().selectSettings());
    }

    public int getInt(@NonNull String key, int defaultValue) {
        String value = this.getValue(key, null);
        // The default applies only when the key is missing. A stored "42" gives 42, and a
        // non-numeric string throws NumberFormatException.
        return value != null ? Integer.parseInt(value) : defaultValue;
    }

    public long getLastCachedLastCallTime() {
        // Same key as the setter below, and it reads 0 until first set.
        String key = "LastCachedLastCallTime";
        return this.getLong(key, 0L);
    }

    public long getLastCachedPhoneBookInfoTimestamp() {
        String key = "LastCachedPhoneBookEntryTimestamp";
        return this.getLong(key, 0L);
    }

    public long getLong(@NonNull String key, long defaultValue) {
        String value = this.getValue(key, null);
        return value != null ? Long.parseLong(value) : defaultValue;
    }

    public String getValue(@NonNull String key, @Nullable String defaultValue) {
        return this.mSettings.containsKey(key) ? this.mSettings.get(key) : defaultValue;
    }

    public void setInt(@NonNull String key, int value) {
        this.setValue(key, Integer.toString(value));
    }

    public void setLastCachedLastCallTime(long time) {
        String key = "LastCachedLastCallTime";
        this.setLong(key, time);
    }

    public void setLastCachedPhoneBookInfoTimestamp(long time) {
        String key = "LastCachedPhoneBookEntryTimestamp";
        this.setLong(key, time);
    }

    public void setLong(@NonNull String key, long value) {
        this.setValue(key, Long.toString(value));
    }

    public void setValue(@NonNull String key, String value) {
        // The save request goes out before the map changes. A null value is sent, then rejected by
        // ConcurrentHashMap's put with a NullPointerException.
        DbWorker.getInstance().sendMessage(new SaveSettingRequest(key, value));
        this.mSettings.put(key, value);
    }
}
