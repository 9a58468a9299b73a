/*
 * Lists every event the incoming-calls settings screen can raise as a sealed hierarchy, so a when
 * over IncomingCallsSettingsAction can be exhaustive without an else branch.
 */
package com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.presentation

import com.dorrarex.whocalls.core.platform.IncomingSpamCallActionSetting
import com.dorrarex.whocalls.core.platform.PopupSetting
import com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.data.IncomingCallCategoryToBlock
import unnamed.Action

sealed class IncomingCallsSettingsAction : Action {
    /**
     * Events without data are singleton objects; events that carry a value are data classes and
     * compare by their fields.
     */
    object OpenIncomingCallsPopupSettings : IncomingCallsSettingsAction()
    object OpenAfterCallsPopupSettings : IncomingCallsSettingsAction()
    object OpenSpamCallActionSettings : IncomingCallsSettingsAction()
    object OpenLicensePurchasing : IncomingCallsSettingsAction()
    object OpenProblemsPage : IncomingCallsSettingsAction()
    object PossiblePermissionsChanged : IncomingCallsSettingsAction()
    data class SetIncomingCallsPopupSetting(val setting: PopupSetting) : IncomingCallsSettingsAction()
    data class SetAfterCallsPopupSetting(val setting: PopupSetting) : IncomingCallsSettingsAction()
    data class SetSpamCallActionSetting(val setting: IncomingSpamCallActionSetting) : IncomingCallsSettingsAction()
    /**
     * Carries both the category and the new blocked flag, so unblocking uses this same action with
     * blocked set to false.
     */
    data class SetCategoryBlocked(val category: IncomingCallCategoryToBlock, val blocked: Boolean) : IncomingCallsSettingsAction()
    data class OnBlockByCategoryAvailabilityChanged(val isAvailable: Boolean) : IncomingCallsSettingsAction()
}
