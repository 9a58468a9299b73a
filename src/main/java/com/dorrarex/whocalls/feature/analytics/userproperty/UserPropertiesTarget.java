package com.dorrarex.whocalls.feature.analytics.userproperty;

/**
 * The typed user properties sent with analytics.
 */
public interface UserPropertiesTarget {
    void setCallProtectionMode(CallProtectionMode mode);

    void setLicenseType(LicenseType licenseType);

    void setAntiPhishingStatus(AntiPhishingStatus status);

    void setSpamNumbersCount(int count);

    void setIncomingCallAction(IncomingCallAction action);
}
