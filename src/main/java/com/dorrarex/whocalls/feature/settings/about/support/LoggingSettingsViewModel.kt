/*
 * Backs the logging settings screen by exposing log size, logging state, dialog triggers, errors
 * and device info as LiveData for the view to observe. Initial state is read from SettingsStorage
 * in init, and toggleLogging keeps storage, the private flag and the LiveData in step. Clearing
 * logs and fetching the log file run on ioScheduler and are registered with addDisposable.
 * Enabling logging also writes the current push token to the log from a coroutine. The
 * logs-cleared flag in storage decides whether the log size is read at start.
 */
package com.dorrarex.whocalls.feature.settings.about.support

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dorrarex.whocalls.core.mobileservices.InstanceIdWrapper
import com.dorrarex.whocalls.core.navigation.ScreenProvider
import com.dorrarex.whocalls.core.platform.Platform
import com.dorrarex.whocalls.core.platform.SettingsStorage
import com.dorrarex.whocalls.core.platform.browser.Browser
import com.dorrarex.whocalls.core.platform.navigation.Router
import com.dorrarex.whocalls.core.platform.notificator.toast.ToastNotificator
import com.dorrarex.whocalls.core.view.base.RxViewModel
import com.dorrarex.whocalls.feature.huawei.data.MobileServiceType
import com.dorrarex.whocalls.feature.huawei.domain.MobileServicesInteractor
import com.dorrarex.whocalls.feature.logs.FileLoggerFacade
import com.dorrarex.whocalls.feature.settings.about.MailClient
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.Pair
import timber.log.Timber
import unnamed.SingleLiveEvent
import unnamed.StringIds

class LoggingSettingsViewModel(
    private val settingsStorage: SettingsStorage,
    private val browser: Browser,
    private val router: Router,
    private val mailClient: MailClient,
    private val logsManager: FileLoggerFacade,
    private val platform: Platform,
    private val toastNotificator: ToastNotificator,
    private val mobileServicesInteractor: MobileServicesInteractor,
    private val mobileServicesClient: InstanceIdWrapper,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
) : RxViewModel() {

    /**
     * Holds the size reported by logsManager, and stays unset at start when storage says the logs
     * were cleared.
     */
    private val logSizeData: MutableLiveData<Long> = MutableLiveData()
    val logSizeInBytes: LiveData<Long> = logSizeData

    // 0 hides the send dialog, 1 shows it
    private val sendDialogData: MutableLiveData<Int> = MutableLiveData()
    val sendDialog: LiveData<Int> = sendDialogData

    private val deleteDialogEvents: SingleLiveEvent<Unit> = SingleLiveEvent()
    val deleteDialog: LiveData<Unit> = deleteDialogEvents

    private val loggingEnabledData: MutableLiveData<Boolean> = MutableLiveData()
    val isLoggingEnabledLiveData: LiveData<Boolean> = loggingEnabledData

    private val errorData = MutableLiveData<Throwable>()
    val error: LiveData<Throwable> = errorData

    /**
     * Carries the platform info first and the installation id second, both posted by
     * loadDeviceInfo.
     */
    private val deviceInfoEvents = SingleLiveEvent<Pair<String, String>>()
    val deviceInfoData: LiveData<Pair<String, String>> = deviceInfoEvents

    /**
     * Mirrors the stored setting and is the value toggleLogging inverts.
     */
    private var loggingEnabledFlag: Boolean

    init {
        loggingEnabledFlag = settingsStorage.isLoggingToFile()
        loggingEnabledData.value = settingsStorage.isLoggingToFile()

        // When the logs were cleared, logSizeData keeps no value until a later updateLogSize call.
        if (!settingsStorage.isLogsCleared()) {
            updateLogSize()
        }
    }

    private fun updateLogSize() {
        // This sets value directly, so callers must be on the main thread, which is why clearLogs
        // calls it after observeOn(uiScheduler).
        logSizeData.value = logsManager.getLogSize()
    }

    // Logs the push token of whichever mobile services the device uses
    private fun logInstanceId() {
        // Token fetching suspends, so it runs on Dispatchers.IO, and other service types log
        // nothing.
        CoroutineScope(Dispatchers.IO).launch {
            when (mobileServicesInteractor.getCurrentMobileService()) {
                MobileServiceType.HUAWEI -> logHuaweiToken()
                MobileServiceType.GOOGLE -> logFirebaseToken()
                else -> Unit
            }
        }
    }

    fun clearLogs() {
        // The cleared flag is set only after clearing succeeds, and a failure goes to
        // ClearLogsErrorHandler, leaving the flag and size unchanged.
        addDisposable(
            Completable.fromAction { logsManager.clearLogs() }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doOnComplete { settingsStorage.setLogsCleared(true) }
                .subscribe({ updateLogSize() }, ClearLogsErrorHandler)
        )
    }

    fun observeBrowserErrors() {
        // Failures reported by the browser are stored in errorData for the view.
        browser.openSupportPage { errorData.value = it }
    }

    fun toggleLogging() {
        // For example, a flag of true gives false, which is written to storage, the flag and the
        // LiveData, and the cleared flag is reset.
        val newState = !loggingEnabledFlag
        settingsStorage.setLoggingToFile(newState)
        loggingEnabledFlag = newState
        loggingEnabledData.value = newState
        if (newState) {
            Timber.i("Logging enabled")

            logInstanceId()
        } else {
            // Marking the logs as not cleared makes the next init read the size again.
            settingsStorage.setLogsCleared(false)
            updateLogSize()
        }
    }

    fun showSendDialog() {
        sendDialogData.value = 0
    }

    fun dismissSendDialog() {
        sendDialogData.value = 1
    }

    fun shareLogs() {
        sendDialogData.value = 1

        addDisposable(
            Single.fromCallable { logsManager.getLogFile() }
                .subscribeOn(ioScheduler)
                .subscribe({
                    mailClient.sendRateUsMailWithFile(it)
                }, ShareLogsErrorHandler)
        )
    }

    fun observeBrowserErrorsOnce() {
        browser.openVendorHelp { errorData.value = it }
    }

    /**
     * Copies the text passed in, then shows a confirmation toast.
     */
    fun copyDeviceInfo(deviceInfo: String) {
        platform.copyToClipboard(deviceInfo)
        toastNotificator.show(StringIds.about_device_info_copied)
    }

    /**
     * Any exception from getInstanceId is logged and swallowed, so it does not escape the launched
     * coroutine.
     */
    private suspend fun logFirebaseToken() = try {
        val instanceId = mobileServicesClient.getInstanceId()
        Timber.i("Firebase token: ${instanceId.token}")
    } catch (ex: Exception) {
        Timber.e(ex, "Error when receive firebase token")
    }

    private suspend fun logHuaweiToken() = try {
        // A null token is logged as the text null.
        val instanceId: String? = mobileServicesClient.getToken()
        Timber.i("Huawei token: $instanceId")
    } catch (ex: Exception) {
        Timber.e(ex, "Error when receive huawei token")
    }

    fun loadDeviceInfo() {
        val deviceId = settingsStorage.getInstallationId()
        val platformInfo = platform.getPlatformInfo()
        // postValue lets this run off the main thread.
        deviceInfoEvents.postValue(Pair(platformInfo, deviceId))
    }

    fun navigateToScreen() {
        router.moveTo(ScreenProvider.SettingsScreens.secondaryScreen())
    }

    fun showDeleteDialog() {
        deleteDialogEvents.value = Unit
    }
}
