/*
 * Lists the four states the settings screen renders; only Enabled carries data, whether overlays
 * may be drawn.
 */
package com.dorrarex.whocalls.feature.sms.settings

sealed
class SmsAntiPhishingViewState {
    object NotAvailable : SmsAntiPhishingViewState()
    object NoSmsPermission : SmsAntiPhishingViewState()
    object Disabled : SmsAntiPhishingViewState()
    data class Enabled(val hasOverlayPermission: Boolean) : SmsAntiPhishingViewState()
}
