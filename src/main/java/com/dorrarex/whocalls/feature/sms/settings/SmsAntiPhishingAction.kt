/*
 * Defines the actions the settings screen dispatches: a state refresh and a requested on/off
 * change.
 */
package com.dorrarex.whocalls.feature.sms.settings

import unnamed.Action

sealed
class SmsAntiPhishingAction : Action {
    object RefreshAction : SmsAntiPhishingAction()
    data class ChangeSettingState(val enabled: Boolean) : SmsAntiPhishingAction()
}
