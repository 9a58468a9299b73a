/*
 * Maps each typed user property onto a fixed analytics property name and a string value, then
 * hands the pair to the injected UserPropertySender. Enum-like arguments supply their string
 * through getValue(), and the spam count is converted with String.valueOf. Each setter makes
 * exactly one send call, and the class keeps no state beyond the sender.
 */
package com.dorrarex.whocalls.feature.analytics.userproperty.implementation;

import com.dorrarex.whocalls.feature.analytics.userproperty.AntiPhishingStatus;
import com.dorrarex.whocalls.feature.analytics.userproperty.CallProtectionMode;
import com.dorrarex.whocalls.feature.analytics.userproperty.IncomingCallAction;
import com.dorrarex.whocalls.feature.analytics.userproperty.LicenseType;
import com.dorrarex.whocalls.feature.analytics.userproperty.UserPropertySender;
import com.dorrarex.whocalls.feature.analytics.userproperty.UserPropertiesTarget;

public final class UserPropertiesStatisticsImpl implements UserPropertiesTarget {
    private final UserPropertySender updater;

    public UserPropertiesStatisticsImpl(final UserPropertySender updater) {
        this.updater = updater;
    }

    @Override
    public void setCallProtectionMode(final CallProtectionMode mode) {
        // Call protection mode is reported under the outgoing_call_block_mode key, while the
        // incoming action has its own key below.
        updater.setProperty("outgoing_call_block_mode", mode.getValue());
    }

    @Override
    public void setLicenseType(final LicenseType licenseType) {
        updater.setProperty("license_type", licenseType.getValue());
    }

    @Override
    public void setAntiPhishingStatus(final AntiPhishingStatus status) {
        updater.setProperty("sms_check_mode", status.getValue());
    }

    @Override
    public void setSpamNumbersCount(int count) {
        // Example: a count of 12 is sent as the string "12". Nothing here checks the range, so -1
        // would be sent as "-1".
        updater.setProperty("my_spam_length", String.valueOf(count));
    }

    @Override
    public void setIncomingCallAction(final IncomingCallAction action) {
        updater.setProperty("incoming_call_block_mode", action.getValue());
    }
}
