package com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.domain

import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository
import com.dorrarex.whocalls.core.platform.IncomingSpamCallActionSetting
import com.dorrarex.whocalls.core.platform.Platform
import com.dorrarex.whocalls.core.platform.PopupSetting
import com.dorrarex.whocalls.core.platform.SettingsStorage
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager
import com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.data.IncomingCallCategoryToBlock
import io.reactivex.Observable

/**
 * Incoming-call settings: the popup shown during and after a call, and what is done with spam
 * calls. Blocking by category is free for the user's own spam list; its other categories need
 * premium (PopupBlockingPolicy).
 */
class IncomingCallsInteractor(
    private val settingsStorage: SettingsStorage,
    private val licenseManager: LicenseManager,
    private val platform: Platform,
    private val permissionsRepository: PermissionsRepository
) {

    fun isPremium(): Boolean = licenseManager.license?.isPremium == true

    /** Emits whether block by category is available, at once and on each licence change. */
    fun observeLicense(): Observable<Boolean> = licenseManager.licenseObservable
        .map { it.isPremium }
        .distinctUntilChanged()

    fun isCallBlockingSupported(): Boolean = platform.canDrawOverlays()

    fun isCallBlockingPermitted(): Boolean = permissionsRepository.hasPermissionGroup(CONTACTS_GROUP)

    fun getPopupSetting(): PopupSetting = settingsStorage.incomingCallInfoSetting

    fun setPopupSetting(setting: PopupSetting) {
        settingsStorage.incomingCallInfoSetting = setting
    }

    fun getUnknownPopupSetting(): PopupSetting = settingsStorage.callFinishInfoRequestSetting

    fun setUnknownPopupSetting(setting: PopupSetting) {
        settingsStorage.callFinishInfoRequestSetting = setting
    }

    fun getActionSetting(): IncomingSpamCallActionSetting = settingsStorage.spamCallAction

    fun setActionSetting(setting: IncomingSpamCallActionSetting) {
        settingsStorage.spamCallAction = setting
    }

    fun setSpamCallAction(setting: IncomingSpamCallActionSetting) = setActionSetting(setting)

    fun getBlockedCategories(): Set<IncomingCallCategoryToBlock> = settingsStorage.blockedCategories

    fun setBlockedCategories(categories: Set<IncomingCallCategoryToBlock>) {
        settingsStorage.setBlockedCategories(categories)
    }

    private companion object {
        const val CONTACTS_GROUP = 2
    }
}
