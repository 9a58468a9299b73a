/*
 * Keeps the time of the last alive check in SharedPreferences and reports the check as enabled
 * whenever the SDK initializer says it is initialized. The preferences come from a dagger Lazy and
 * are resolved on first read or write.
 */
package com.dorrarex.whocalls.feature.analytics.autostart.data

import android.content.SharedPreferences

import com.dorrarex.whocalls.sdk.SdkInitializer

import dagger.Lazy

class SharedPreferencesAliveCheckStorage(
    private val sdkInitializer: SdkInitializer,
    private val preferencesProvider: Lazy<SharedPreferences>
) :
    AliveCheckRepository {
    /**
     * Defers resolving the SharedPreferences until first use, so building this object does not
     * touch them.
     */
    private val preferences by lazy { preferencesProvider.get() }

    override fun isEnabled(): Boolean {
        return sdkInitializer.isInitialized
    }

    override fun getLastCheckTime(): Long {
        // Returns -1 when no check time has been stored yet.
        return preferences.getLong(KEY_LAST_ALIVE_CHECK_TIME, -1L)
    }

    override fun setLastCheckTime(timestamp: Long) {
        preferences
            .edit()
            .putLong(KEY_LAST_ALIVE_CHECK_TIME, timestamp)
            .apply()
    }


    private companion object {
        private const val KEY_LAST_ALIVE_CHECK_TIME = "KEY_LAST_ALIVE_CHECK_TIME"
    }
}
