/*
 * Holds a read-only snapshot of incoming-call protection settings, covering feature availability,
 * blocked categories, permission status and the chosen popup and spam-call actions.
 */
package com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.presentation

import com.dorrarex.whocalls.core.platform.IncomingSpamCallActionSetting
import com.dorrarex.whocalls.core.platform.PopupSetting
import com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.data.IncomingCallCategoryToBlock

/**
 * As a data class with only val fields, equals compares all eight values, and a changed state is
 * made with copy.
 */
data class IncomingCallsSettingsState(
    val isBlockByCategoryAvailable: Boolean,
    val isCallBlockAvailable: Boolean,
    val blockedCategories: Set<IncomingCallCategoryToBlock>,
    val hasOverlayPermission: Boolean,
    val hasContactsPermission: Boolean,
    val incomingCallsSetting: PopupSetting,
    val afterCallSetting: PopupSetting,
    val spamCallActionSetting: IncomingSpamCallActionSetting
)
