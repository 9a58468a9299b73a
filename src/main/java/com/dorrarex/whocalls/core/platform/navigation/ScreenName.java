/*
 * Names of the app's navigable screens, covering permission prompts, settings pages, license
 * information and the about view.
 */
package com.dorrarex.whocalls.core.platform.navigation;

public enum ScreenName
{
    Permissions,
    ProblemDevice,
    IncomingCallPermission,
    SpamAlertPermission,
    LicenseInfo,
    OutgoingCallsSettings,
    IncomingCallsSettings,
    SmsAntiPhishingSettings,
    SmsAntiPhishingExplanation,
    About,
    FrwContactsPermission,
    FrwOverlayPermission
}
