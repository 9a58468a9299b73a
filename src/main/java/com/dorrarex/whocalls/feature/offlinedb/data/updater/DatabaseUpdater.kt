/*
 * Backs the offline database settings with the SDK's updater and phone numbers database manager,
 * both obtained lazily from the SDK wrapper on first use. The last update date is cached in
 * SharedPreferences. When no date is stored, the updater's value is read on subscribeScheduler and
 * saved on observeScheduler, and the current time is returned meanwhile. The auto-update flag maps
 * directly onto the manager's enabled state. Downloading, deleting and readiness checks delegate
 * to the updater or the manager.
 */
package com.dorrarex.whocalls.feature.offlinedb.data.updater

import io.reactivex.disposables.Disposable
import timber.log.Timber
import android.content.SharedPreferences

import androidx.core.content.edit

import com.dorrarex.whocalls.feature.offlinedb.domain.OfflineDbSettings
import com.dorrarex.whocalls.managers.PhoneNumbersDatabaseManager
import com.dorrarex.whocalls.sdk.SdkWrapper
import com.norsavia.internal.ExtendedUpdateEventListenerV2
import com.norsavia.license.SdkLicenseViolationException
import com.norsavia.updater.Updater

import io.reactivex.Scheduler
import io.reactivex.Single

import java.net.URL
import java.util.Date


class DatabaseUpdater(
    private val sdkWrapper: SdkWrapper,
    private val preferences: SharedPreferences,
    private val subscribeScheduler: Scheduler,
    private val observeScheduler: Scheduler
) : OfflineDbSettings {

    /**
     * Lazy delegation defers asking the SDK wrapper for these objects until a setting first needs
     * them.
     */
    private val updaterLazy: Lazy<Updater> = lazy { sdkWrapper.getUpdater() }
    private val updater: Updater by updaterLazy

    private val phoneDbManagerLazy: Lazy<PhoneNumbersDatabaseManager> = lazy { sdkWrapper.getPhoneNumbersDatabaseManager() }
    private val phoneNumbersDatabaseManager by phoneDbManagerLazy

    /**
     * Tracks the single background refresh of the last update date, so that a second refresh is
     * not started while one is running.
     */
    private var updateDisposable: Disposable? = null

    /**
     * Any refresh still in flight is disposed before a new one begins, so only the newest read can
     * write the preference.
     */
    private fun refreshLastUpdateDate() {
        if (updateDisposable != null && !updateDisposable!!.isDisposed()) {
            updateDisposable!!.dispose()
        }
        // The updater is read on subscribeScheduler, and the result is stored through
        // setLastUpdateDate on observeScheduler.
        updateDisposable = Single.fromCallable { updater.lastUpdate }
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .subscribe { date ->
                setLastUpdateDate(date)
            }
    }

    override fun isAutoUpdateEnabled(): Boolean {
        return phoneNumbersDatabaseManager.isEnabled
    }

    override fun getDatabaseUrl(): URL {
        return updater.updateUrl
    }

    override fun getLastUpdateDate(): Date {
        // A value of -1 marks that no date has been stored yet.
        val lastUpdateMillis = preferences.getLong("OFFLINE_DB_LAST_UPDATE_DATE", -1)
        if (lastUpdateMillis == -1L) {
            if (updateDisposable == null || updateDisposable!!.isDisposed) {
                refreshLastUpdateDate()
            }
            // On a first call with nothing stored, this returns the current time while the refresh
            // runs. Once the refresh saves the updater's date, later calls return the stored
            // milliseconds.
            return Date()
        }
        return Date(lastUpdateMillis)
    }

    override fun setAutoUpdateEnabled(enable: Boolean) {
        Timber.tag("OfflineDb").d("Enabling offline databases")
        // A true argument enables the manager and false disables it.
        if (enable) {
            phoneNumbersDatabaseManager.enable()
        } else {
            phoneNumbersDatabaseManager.disable()
        }
    }

    override fun setLastUpdateDate(date: Date) {
        // The androidx edit helper applies the change without committing it synchronously.
        preferences.edit {
            putLong("OFFLINE_DB_LAST_UPDATE_DATE", date.time)
        }
    }

    /**
     * A license violation raised by the SDK propagates to the caller. A null url (the repository's
     * default download) selects the updater's default source.
     */
    @Throws(SdkLicenseViolationException::class)
    override fun downloadBases(url: String?, listener: ExtendedUpdateEventListenerV2) {
        Timber.tag("OfflineDb").d("DB update started")
        updater.startManualUpdate(url, listener)
    }

    override fun deleteBases(): Boolean {
        // The manager is disabled before its bases are removed
        if (phoneNumbersDatabaseManager.isAvailable && phoneNumbersDatabaseManager.isEnabled) {
            phoneNumbersDatabaseManager.disable()
        }

        return phoneNumbersDatabaseManager.removeBases()
    }

    /**
     * Readiness is reported as the updater's update-available flag.
     */
    override fun isDatabaseReady(): Boolean {
        return updater.isUpdateAvailable
    }
}
