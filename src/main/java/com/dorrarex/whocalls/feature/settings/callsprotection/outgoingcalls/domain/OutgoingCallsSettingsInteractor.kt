package com.dorrarex.whocalls.feature.settings.callsprotection.outgoingcalls.domain

import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository
import com.dorrarex.whocalls.core.platform.BlockingMode
import com.dorrarex.whocalls.core.platform.Platform
import com.dorrarex.whocalls.core.platform.PopupSetting
import com.dorrarex.whocalls.core.platform.SettingsStorage
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager
import io.reactivex.Observable

/**
 * Outgoing-call settings: the popup for dialled numbers and whether spam numbers are blocked.
 * Outgoing-call protection is a premium feature.
 */
class OutgoingCallsSettingsInteractor(
    private val settingsStorage: SettingsStorage,
    private val licenseManager: LicenseManager,
    private val platform: Platform,
    private val permissionsRepository: PermissionsRepository
) {

    fun isPremium(): Boolean = licenseManager.license?.isPremium == true

    fun observePremium(): Observable<Boolean> = licenseManager.licenseObservable
        .map { it.isPremium }
        .distinctUntilChanged()

    fun hasPermission(): Boolean = permissionsRepository.hasPermissionGroup(CONTACTS_GROUP)

    fun isPlatformSupported(): Boolean = platform.canDrawOverlays()

    var popupSetting: PopupSetting
        get() = settingsStorage.outgoingCallInfoSetting
        set(value) {
            settingsStorage.outgoingCallInfoSetting = value
        }

    var callAction: BlockingMode
        get() = settingsStorage.outgoingCallsBlockingSetting
        set(value) = settingsStorage.setOutgoingCallsBlockingAllowed(value)

    private companion object {
        const val CONTACTS_GROUP = 2
    }
}
