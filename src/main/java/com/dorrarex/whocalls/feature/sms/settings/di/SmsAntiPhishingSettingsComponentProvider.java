/*
 * Exposes the settings component to code that needs to call its inject method on the fragment.
 */
package com.dorrarex.whocalls.feature.sms.settings.di;

public interface SmsAntiPhishingSettingsComponentProvider {
    SmsAntiPhishingSettingsComponent getSmsAntiPhishingSettingsComponent();
}
