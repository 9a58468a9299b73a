/*
 * Holds the snapshot the outgoing-calls settings screen renders: availability flags, permission
 * flags, the chosen notification setting and the blocking switch state.
 */
package com.dorrarex.whocalls.feature.settings.callsprotection.outgoingcalls.presentation

import com.dorrarex.whocalls.core.platform.PopupSetting

data class OutgoingCallsSettingsState(
    val isOutgoingCallsProtectionAvailable: Boolean,
    val isCallBlockAvailable: Boolean,
    val hasContactsPermission: Boolean,
    val hasOverlayPermission: Boolean,
    val notificationSetting: PopupSetting,
    val isSpamCallsBlockingEnabled: Boolean
)
