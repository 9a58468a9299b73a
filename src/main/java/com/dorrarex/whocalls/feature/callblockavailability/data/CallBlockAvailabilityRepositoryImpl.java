/*
 * Stores whether call blocking is available as one boolean in SharedPreferences. The same key
 * serves two roles: its value answers isCallBlockAvailable, and its mere presence marks the check
 * as done.
 */
package com.dorrarex.whocalls.feature.callblockavailability.data;

import android.content.SharedPreferences;

public final class CallBlockAvailabilityRepositoryImpl implements CallBlockAvailabilityRepository {
    private static final String KEY_CALL_BLOCK_AVAILABLE = "KEY_CALL_BLOCK_AVAILABLE";
    private final SharedPreferences preferences;

    public CallBlockAvailabilityRepositoryImpl(final SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public boolean isCallBlockAvailable() {
        // Before any write, the read defaults to true, so an unchecked device reports blocking as
        // available.
        return preferences.getBoolean(KEY_CALL_BLOCK_AVAILABLE, true);
    }

    @Override
    public void setCallBlockAvailable(final boolean available) {
        preferences.edit().putBoolean(KEY_CALL_BLOCK_AVAILABLE, available).apply();
    }

    @Override
    public boolean isCallBlockAvailabilityChecked() {
        return preferences.contains(KEY_CALL_BLOCK_AVAILABLE);
    }
}
