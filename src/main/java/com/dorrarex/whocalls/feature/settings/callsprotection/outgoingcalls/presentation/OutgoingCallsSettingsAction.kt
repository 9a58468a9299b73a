/*
 * Lists every action the outgoing-calls settings store accepts. The view model dispatches them
 * from its public setters, its lifecycle callbacks and premium-status updates, and its reducers
 * and effects match on these types to pick what to do.
 */
package com.dorrarex.whocalls.feature.settings.callsprotection.outgoingcalls.presentation

import com.dorrarex.whocalls.core.platform.PopupSetting
import unnamed.Action

sealed class OutgoingCallsSettingsAction : Action {
    data class OnBlockAvailabilityChanged(val isAvailable: Boolean) : OutgoingCallsSettingsAction()
    object StateRequested : OutgoingCallsSettingsAction()
    object PermissionsChanged : OutgoingCallsSettingsAction()
    data class SetOutgoingCallsPopupSetting(val setting: PopupSetting) : OutgoingCallsSettingsAction()
    object OpenLicensePurchasing : OutgoingCallsSettingsAction()
    data class SetBlockSpamCallsEnabled(val enabled: Boolean) : OutgoingCallsSettingsAction()
}
