/*
 * Android bound service that hands callers one remote stub and prepares the app when it is
 * created: it injects dependencies, accepts the EULA, installs a crash handler, sets several
 * stored flags and blocks until the SDK has started. Most binder methods hand license work to
 * LicenseActivator2 along with the shared pendingCallbacks list. setUpdateUrl runs a blocking
 * database download and reports progress and the result to the registered update callbacks. Update
 * callbacks are guarded by a lock on eventListeners and copied before each delivery, so listeners
 * can register or leave while messages are sent.
 */
package com.dorrarex.whocalls.core.kashell.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.dorrarex.components.utils.StringUtils
import com.dorrarex.kashell.remote.IKashellRemoteService
import com.dorrarex.kashell.remote.ILicenseRemoteServiceCallback
import com.dorrarex.kashell.remote.IPerformanceRemoteServiceCallback
import com.dorrarex.kashell.remote.IScanRemoteServiceCallback
import com.dorrarex.kashell.remote.IUpdateRemoteServiceCallback
import com.dorrarex.kashell.remote.RemoteProductInfo
import com.dorrarex.whocalls.core.di.Injector
import com.dorrarex.whocalls.core.platform.Config
import com.dorrarex.whocalls.core.platform.SettingsStorage
import com.dorrarex.whocalls.feature.eula.EulaManager
import com.dorrarex.whocalls.feature.license.interfaces.ActivationInitiator
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense
import com.dorrarex.whocalls.feature.offlinedb.data.OfflineDbRepositoryImpl
import com.dorrarex.whocalls.feature.offlinedb.domain.OfflineDbRepository
import com.dorrarex.whocalls.sdk.SdkInitializer
import com.dorrarex.whocalls.sdk.SdkWrapper
import com.dorrarex.whocalls.services.WhoCallsService
import com.norsavia.internal.NorsaViaConfigurator
import io.reactivex.Scheduler
import javax.inject.Inject
import kotlin.system.exitProcess
import unnamed.CrashHandler
import unnamed.CustomizationConfig2
import unnamed.LicenseActivator2
import timber.log.Timber
import unnamed.UpdaterComponentsProvider

class KashellService : Service() {

    /**
     * All lateinit fields are filled by the inject call in onCreate, and reading one before that
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var config: Config
    @Inject
    lateinit var settingsStorage: SettingsStorage
    @Inject
    lateinit var sdkInitializer: SdkInitializer

    @Inject
    lateinit var sdkWrapper: SdkWrapper
    @Inject
    lateinit var licenseManager: LicenseManager
    @Inject
    lateinit var eulaManager: EulaManager

    @Inject
    lateinit var offlineDbRepository: OfflineDbRepository

    /**
     * License callbacks are added and removed without a lock, and the same list object goes by
     * reference to LicenseActivator2 in pause and setSource.
     */
    private val pendingCallbacks = ArrayList<ILicenseRemoteServiceCallback>()
    /**
     * Update callbacks are only touched inside synchronized(eventListeners), and readers go
     * through listenersSnapshot.
     */
    private val eventListeners = ArrayList<IUpdateRemoteServiceCallback>()

    @Inject
    lateinit var executionScheduler: Scheduler

    /**
     * Every bind gets the same binder instance, so all clients share one set of callback lists.
     */
    override fun onBind(intent: Intent): IBinder = binder

    override fun onCreate() {
        // Injection must run first because every later step in onCreate reads an injected field.
        Injector.getAppComponent().inject(this)
        eulaManager.acceptEula()
        // This replaces the default handler for every thread in the process, not just the main
        // thread.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(settingsStorage))
        settingsStorage.setWhoCallsEnable(true)
        NorsaViaConfigurator.setKashellTest(true)
        // The app's start reads this one: on a restart it leaves the SDK start to initializeBlocking
        settingsStorage.setKashellTest(true)
        settingsStorage.setShowOnboardingVisibility(true)
        // This runs on the main thread, so onCreate does not return until SDK initialization
        // finishes.
        sdkInitializer.initializeBlocking()
    }

    /**
     * Remote calls on this stub arrive on binder threads, which is why the update listener list
     * needs a lock.
     */
    private val binder: IBinder = object : IKashellRemoteService.KashellRemoteStub() {

        private val packageNames =
            arrayOf(
                "product",
                "traces",
                "productstate",
                "productinfo",
                "compid",
                "license",
                "update",
            )

        // Returns the same array instance each time without copying it.
        override fun getPackageNames(): Array<String> = packageNames

        override fun cancel() {}
        override fun pause() {
            LicenseActivator2.deleteLicense(licenseManager, executionScheduler, pendingCallbacks)
        }

        override fun resume() {
            throw IllegalStateException("startProductLight is not implemented")
        }

        override fun stopScan() {
        }

        override fun getLicenseKeys(): List<String> {
            return LicenseActivator2.sortedUpperCase(
                UpdaterComponentsProvider(CustomizationConfig2.getInstance())
            )
        }

        override fun update() {
            // WhoCallsService is stopped first so it gets its stop request before the process
            // ends.
            stopService(Intent(applicationContext, WhoCallsService::class.java))
            // Give the stopped service a moment before the whole process is terminated
            Thread {
                // runCatching swallows an InterruptedException, so the process still exits even if
                // the sleep is cut short.
                runCatching { Thread.sleep(500) }
                exitProcess(0)
            }.start()
        }

        override fun getState() = 4001

        override fun isRunning() = true
        // blockingGet holds the binder thread until the license fetch completes, and an error from
        // the fetch is rethrown to the remote caller.
        override fun getVersion() = LicenseActivator2.daysLeft(
            licenseManager.fetchLicense(ActivationInitiator.KASHELL).blockingGet()
        )

        override fun addLicenseCallback(licenseCb: ILicenseRemoteServiceCallback) {
            // There is no duplicate check, so a callback added twice is stored twice, and remove
            // takes out one occurrence.
            pendingCallbacks.add(licenseCb)
        }

        override fun addScanCallback(scanCb: IScanRemoteServiceCallback?) {
            throw IllegalStateException("registerScanCallback is not implemented")
        }

        override fun getStatus(): Int {
            throw IllegalStateException("onSafeScan is not implemented")
        }

        override fun addUpdateCallback(evtcallback: IUpdateRemoteServiceCallback) {
            synchronized(eventListeners) { eventListeners.add(evtcallback) }
        }

        override fun setDatabasePath(filepath: String) {
            throw IllegalStateException("scanUrl is not implemented")
        }

        override fun removeScanCallback(scanCb: IScanRemoteServiceCallback?) {
            throw IllegalStateException("unregisterScanCallback is not implemented")
        }

        override fun setMode(mode: Int) {
            throw IllegalStateException("requestProfilerResult is not implemented")
        }

        override fun isUpdating(): Boolean {
            // In this class the flag is only cleared when a download in setUpdateUrl returns
            // result 0.
            return settingsStorage.isDatabasesUpdating()
        }

        override fun getStatistics() = RemoteProductInfo.toBundle(
            RemoteProductInfo.Builder("WhoCalls Android", "KWCMA", config.getAppVersion()).product
        )

        override fun clearCache() {
            throw IllegalStateException("stopScan is not implemented")
        }

        override fun setUpdateUrl(url: String) {
            // The header goes to listeners before the download starts, and an empty url is printed
            // as "default".
            broadcast("; --- Settings ---")
            broadcast("; Update sources:")
            broadcast(";\t" + if (StringUtils.isEmpty(url)) "default" else url)
            broadcast("; ------------------")

            var updateEvent = 0
            // Result 0 clears the updating flag, results 1 and 3 to 7 pass through unchanged, and
            // any other value becomes 2. For example, result 8 becomes 2. Only
            // IllegalStateException is caught, so any other exception from the download reaches
            // the caller.
            var updateResultId = try {
                // The download gets a snapshot of the listeners taken now, so callbacks registered
                // while it runs miss its progress.
                val result = (offlineDbRepository as OfflineDbRepositoryImpl)
                    .downloadDatabases(url, listenersSnapshot()).blockingGet()
                updateEvent = result.eventTypeId
                when (result.resultId) {
                    0 -> {
                        settingsStorage.setDatabasesUpdating(false)
                        0
                    }

                    1 -> 1
                    3 -> 3
                    4 -> 4
                    5 -> 5
                    6 -> 6
                    7 -> 7
                    else -> 2
                }
            } catch (e: IllegalStateException) {
                Timber.tag("Kashell").e(e)
                2
            }

            // The result code is reported only for update event 4, otherwise 2 is sent
            if (updateEvent != 4) updateResultId = 2

            val message =
                "updateEvent: $updateEvent, isSdkInitialized: ${sdkWrapper.isInitialized()}"
            // A fresh snapshot is taken here, so the final event reaches callbacks that were
            // registered during the download.
            listenersSnapshot().forEach { it.onUpdateEvent(updateResultId, message) }
        }

        override fun reset() {
            throw IllegalStateException("nativeCrash is not implemented")
        }

        override fun getProgress(): Int =
            throw IllegalStateException("offSafeScan is not implemented")

        override fun addPerformanceCallback(cb: IPerformanceRemoteServiceCallback?) {
            throw IllegalStateException("registerPerformanceCallback is not implemented")
        }

        override fun removePerformanceCallback(cb: IPerformanceRemoteServiceCallback?) {
            throw IllegalStateException("unregisterPerformanceCallback is not implemented")
        }

        override fun startScanAt(path: String?) {
            throw IllegalStateException("scanPath is not implemented")
        }

        override fun setCredentials(loader: String?, pass: String?) {
            throw IllegalStateException("scanUrlWithPassword is not implemented")
        }

        override fun removeLicenseCallback(liccb: ILicenseRemoteServiceCallback) {
            pendingCallbacks.remove(liccb)
        }

        override fun removeUpdateCallback(evtcallback: IUpdateRemoteServiceCallback) {
            synchronized(eventListeners) { eventListeners.remove(evtcallback) }
        }

        override fun setSource(key: String) {
            // The key is passed on unchecked, and the outcome reaches callers only through the
            // shared pendingCallbacks list.
            LicenseActivator2.activate(
                licenseManager,
                key,
                executionScheduler,
                pendingCallbacks
            )
        }
    }

    /**
     * Because delivery works on a copy, a callback may register or unregister during the loop
     * without a ConcurrentModificationException. An exception thrown by one callback stops
     * delivery to the ones after it.
     */
    private fun broadcast(message: String) {
        listenersSnapshot().forEach { it.onUpdateMessage(message) }
    }

    private fun listenersSnapshot(): ArrayList<IUpdateRemoteServiceCallback> =
        synchronized(eventListeners) { ArrayList(eventListeners) }
}
