/*
 * Declares the single injection entry point that fills an SMS permissions fragment's dependencies.
 */
package com.dorrarex.whocalls.feature.sms.permissions.di;

import com.dorrarex.whocalls.feature.sms.permissions.SmsAntiPhishingPermissionsFragment;

public interface SmsAntiPhishingPermissionsComponent {
    void inject(SmsAntiPhishingPermissionsFragment fragment);
}
