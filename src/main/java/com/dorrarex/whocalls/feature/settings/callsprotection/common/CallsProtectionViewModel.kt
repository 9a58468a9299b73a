package com.dorrarex.whocalls.feature.settings.callsprotection.common

import android.app.Activity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.LifecycleObserver
import com.dorrarex.whocalls.core.navigation.ScreenProvider
import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository
import com.dorrarex.whocalls.core.platform.Platform
import com.dorrarex.whocalls.core.platform.PopupSetting
import com.dorrarex.whocalls.core.platform.SettingsIntents
import com.dorrarex.whocalls.core.platform.browser.Browser
import com.dorrarex.whocalls.core.platform.navigation.Router
import com.dorrarex.whocalls.core.view.base.RxViewModel
import unnamed.NotifyMode

/**
 * Shared part of the incoming- and outgoing-call settings: the ways out to grant what the call
 * protection needs, and the popup setting as analytics reports it.
 */
abstract class CallsProtectionViewModel(
    open val permissionsRepository: PermissionsRepository,
    open val platform: Platform,
    open val router: Router,
    open val browser: Browser
) : RxViewModel(), LifecycleObserver {

    /** Called when the user may have come back from granting a permission. */
    abstract fun onPossiblePermissionChange()

    fun openAppSettings(activity: Activity?) {
        activity?.startActivity(SettingsIntents.overlayPermissionSettings(platform))
    }

    fun openProblemsPage() {
        router.moveTo(ScreenProvider.PermissionScreens.problemDeviceScreen())
    }

    /** Asks for the contacts permissions the call protection needs. */
    fun requestPermissions(activity: Activity?) {
        activity ?: return
        ActivityCompat.requestPermissions(
            activity,
            permissionsRepository.getPermissions(CONTACTS_GROUP).toTypedArray(),
            REQUEST_PERMISSIONS
        )
    }

    protected fun mapPopupSetting(setting: PopupSetting): NotifyMode = when (setting) {
        PopupSetting.ShowAlways -> NotifyMode.NOTIFY_ALL
        PopupSetting.ShowForUnknown -> NotifyMode.NOTIFY_UNKNOWN
        else -> NotifyMode.DO_NOT_NOTIFY
    }

    @JvmName("mapPopupSettingOf")
    protected fun PopupSetting.mapPopupSetting(): NotifyMode = mapPopupSetting(this)

    private companion object {
        const val CONTACTS_GROUP = 2
        const val REQUEST_PERMISSIONS = 45
    }
}
