package com.dorrarex.whocalls.feature.sms.antiphishing.domain

/**
 * Unavailable without premium; NoPermission while the SMS permissions are missing; otherwise the
 * user's on/off setting.
 */
sealed class AntiPhishingState {
    object UnavailableState : AntiPhishingState()
    object NoPermissionState : AntiPhishingState()
    object DisabledState : AntiPhishingState()
    object EnabledState : AntiPhishingState()
}
