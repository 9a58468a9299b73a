package com.dorrarex.whocalls.impl;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.DatabaseFactory;
import unnamed.KeyValueInsertTask;

/**
 * A key/value store, like the {@link android.content.SharedPreferences}.
 */
public final class PreferenceCache {
    /**
     * Reads are served from memory only. Writes update memory at once and reach the store later
     * through DatabaseWorker, so a read right after a write already sees the new value.
     */
    private final DatabaseFactory preferenceStore;
    private ConcurrentHashMap<String, String> cache = new ConcurrentHashMap<String, String>();

    /**
     * Constructor with the backing store
     *
     * @param preferenceStore key/value store
     */
    PreferenceCache(DatabaseFactory preferenceStore) {
        // The whole store is loaded here, so construction waits until loadAll returns.
        this.preferenceStore = preferenceStore;
        loadCache();
    }

    /**
     * Fill the cache with values from the store
     */
    private void loadCache() {
        // The loaded map is copied. Store changes not made through this class are never seen.
        cache = new ConcurrentHashMap<String, String>(preferenceStore.loadAll());
    }

    /**
     * Get int value from cache by key
     *
     * @param key          key to search by
     * @param defaultValue value to return if key does not occur
     * @return integer value from cache or defaultValue
     */
    public int getInt(final String key, final int defaultValue) {
        String ret = getString(key, null);
        if (ret == null) {
            return defaultValue;
        } else {
            // A stored value that is not a decimal int throws NumberFormatException instead of
            // returning the default.
            return Integer.parseInt(ret);
        }
    }

    /**
     * Receiving time of the last updated last call time
     *
     * @return time of the last updated last call time
     */
    public long getLastCachedCallTime() {
        // 0 means no time was ever stored.
        return getLong("LastCachedLastCallTime", 0);
    }

    /**
     * Get time of the last update of the phone book
     *
     * @return time of the last update of the phone book
     */
    public long getLastCachedPhoneBookEntryTimestamp() {
        return getLong("LastCachedPhoneBookEntryTimestamp", 0);
    }

    /**
     * Receiving time of the last refresh of sms
     *
     * @return time of the last refresh of sms
     */
    public long getLastSmsCheckTime() {
        return getLong("LastSmsCheckTime", 0);
    }

    /**
     * Get long value from cache by key
     *
     * @param key          key to search by
     * @param defaultValue value to return if key does not occur
     * @return long value from cache or defaultValue
     */
    public long getLong(final String key, final long defaultValue) {
        String ret = getString(key, null);
        if (ret == null) {
            return defaultValue;
        } else {
            return Long.parseLong(ret);
        }
    }

    /**
     * Get string value from cache by key
     *
     * @param key          key to search by
     * @param defaultValue value to return if key does not occur
     * @return string value from cache or defaultValue
     */
    public String getString(final String key, final String defaultValue) {
        // A ConcurrentHashMap holds no null values, so a present key always yields a non-null
        // string.
        if (!cache.containsKey(key)) {
            return defaultValue;
        }

        return cache.get(key);
    }

    /**
     * Add int value to cache and storage
     *
     * @param key   key to add by
     * @param value int value
     */
    public void putInt(final String key, final int value) {
        putString(key, Integer.toString(value));
    }

    /**
     * Set current time to the last updated last call time
     *
     * @param time current time
     */
    public void setLastCachedCallTime(final long time) {
        putLong("LastCachedLastCallTime", time);
    }

    /**
     * Set the current time to the last update of the phone book
     *
     * @param time current time
     */
    public void setLastCachedPhoneBookEntryTimestamp(final long time) {
        putLong("LastCachedPhoneBookEntryTimestamp", time);
    }

    /**
     * Set current time for last refresh of sms
     *
     * @param time current time
     */
    public void setLastSmsCheckTime(final long time) {
        putLong("LastSmsCheckTime", time);
    }

    /**
     * Add long value to cache and storage
     *
     * @param key   key to add by
     * @param value long value
     */
    public void putLong(final String key, final long value) {
        putString(key, Long.toString(value));
    }

    /**
     * Add string value to cache and storage
     *
     * @param key   key to add by
     * @param value string value
     */
    public void putString(final String key, final String value) {
        // The value must be non-null, since ConcurrentHashMap rejects null values with a
        // NullPointerException.
        final DatabaseWorker databaseWorker = DatabaseWorker.getInstance();
        // The store write is only queued. Memory is updated right after, without waiting for the
        // write.
        databaseWorker.postMessage(new KeyValueInsertTask(key, value));

        cache.put(key, value);
    }

}
