/*
 * Exposes a way to obtain the permissions component, whose inject method fills the fragment.
 */
package com.dorrarex.whocalls.feature.sms.permissions.di;

public interface SmsAntiPhishingPermissionsComponentProvider {
    SmsAntiPhishingPermissionsComponent getSmsAntiPhishingPermissionsComponent();
}
