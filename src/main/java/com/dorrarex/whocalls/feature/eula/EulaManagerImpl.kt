/*
 * Stores EULA acceptance as integer versions in SharedPreferences and compares them with versions
 * from Config. config.isTechEula() picks one of two tracks: the tech track needs the exact tech
 * version, and the regular track accepts any stored version at or above the latest one. A common
 * EULA version is kept beside both tracks. acceptEula writes the common value and the active
 * track's value, then runs the passed callback and all queued callbacks.
 */
package com.dorrarex.whocalls.feature.eula

import android.content.SharedPreferences

import androidx.core.content.edit

import com.dorrarex.whocalls.core.platform.Config

import unnamed.RawResources

internal class EulaManagerImpl(private val config: Config, private val sharedPreferencesLazy: dagger.Lazy<SharedPreferences>) : EulaManager {

    /**
     * Resolves the injected dagger.Lazy on first preference access, not when this class is
     * constructed.
     */
    private val sharedPreferences by lazy { sharedPreferencesLazy.get() }

    /**
     * Filled by addOnAcceptEulaCallback and cleared by acceptEula, so each registration fires only
     * on the next acceptance.
     */
    private val acceptEulaCallbacks = mutableListOf<() -> Unit>()

    override val eulaResource: Int = if (config.isTechEula() || config.isTechPreview()) {
        RawResources.license_tech_preview
    } else {
        RawResources.license
    }

    private fun isTechEulaAccepted(): Boolean = run {
        // Exact match, so a stored tech version older or newer than the current one counts as not
        // accepted; -1 means never accepted.
        preferences.getInt(KEY_VERSION_WHEN_TECH_EULA_ACCEPTED, -1) == config.techEulaVersion()
    }

    private fun isLatestEulaAccepted(): Boolean = run {
        preferences.getInt(KEY_LATEST_ACCEPTED_EULA_VERSION, -1) >= config.latestEulaVersion()
    }

    override fun isCommonEulaAccepted(): Boolean = run {
        preferences.getInt(KEY_COMMON_EULA, 0) >= config.commonEulaVersion()
    }

    override fun isEulaAccepted(): Boolean = run {
        if (config.isTechEula()) {
            isTechEulaAccepted()
        } else {
            isLatestEulaAccepted()
        }
    }

    override fun isEulaAcceptedOnce() : Boolean = run {
        if (config.isTechEula()) {
            preferences.getInt(KEY_VERSION_WHEN_TECH_EULA_ACCEPTED, -1) != -1
        } else {
           preferences.getInt(KEY_LATEST_ACCEPTED_EULA_VERSION, -1) != -1
        }
    }

    override fun setCommonEulaAccepted(accepted: Boolean) = preferences.edit {
        val version = if (accepted) {
            config.commonEulaVersion()
        } else {
            // Storing one below the current version makes the >= check in isCommonEulaAccepted
            // fail, e.g. version 3 stores 2.
            config.commonEulaVersion() - 1
        }
        putInt(KEY_COMMON_EULA, version)
    }

    private fun setTechEulaAccepted(accepted: Boolean) {
        val version = if (accepted) {
            config.techEulaVersion()
        } else {
            -1
        }
        preferences.edit {
            putInt(KEY_VERSION_WHEN_TECH_EULA_ACCEPTED, version)
        }
    }

    private fun setLatestEulaAccepted(accepted: Boolean) {
        val version = if (accepted) {
            config.latestEulaVersion()
        } else {
            -1
        }

        preferences.edit {
            putInt(KEY_LATEST_ACCEPTED_EULA_VERSION, version)
        }
    }

    override fun acceptEula(callback: () -> Unit) {
        setCommonEulaAccepted(true)
        if (config.isTechEula()) {
            setTechEulaAccepted(true)
        } else {
            setLatestEulaAccepted(true)
        }
        // The preferences are edited before any callback runs, so callbacks already read the EULA
        // as accepted.
        callback()
        acceptEulaCallbacks.forEach { it() }
        acceptEulaCallbacks.clear()
    }

    override fun addOnAcceptEulaCallback(callback: () -> Unit) {
        acceptEulaCallbacks += callback
    }

    private val preferences get() = sharedPreferences

    private companion object {
        const val KEY_COMMON_EULA = "KEY_COMMON_EULA"
        const val KEY_VERSION_WHEN_TECH_EULA_ACCEPTED = "VERSION_WHEN_TECH_EULA_ACCEPTED"
        const val KEY_LATEST_ACCEPTED_EULA_VERSION = "LatestAcceptedEulaVersion"
    }
}
