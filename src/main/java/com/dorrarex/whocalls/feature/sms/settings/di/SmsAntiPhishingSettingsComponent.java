/*
 * Declares the single injection method through which a component implementation fills the fields
 * of the SMS anti-phishing settings fragment.
 */
package com.dorrarex.whocalls.feature.sms.settings.di;

import com.dorrarex.whocalls.feature.sms.settings.SmsAntiPhishingSettingsFragment;

/**
 * SMS settings dagger component.
 */
public interface SmsAntiPhishingSettingsComponent {
    void inject(SmsAntiPhishingSettingsFragment fragment);
}
