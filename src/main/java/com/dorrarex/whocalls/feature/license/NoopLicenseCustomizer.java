package com.dorrarex.whocalls.feature.license;

import com.dorrarex.whocalls.feature.license.interfaces.LicenseCustomizer;
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense;

/**
 * Vendors without their own licence rules keep the licence as it is.
 */
public class NoopLicenseCustomizer implements LicenseCustomizer {

    @Override
    public WhoCallsLicense customize(WhoCallsLicense license) {
        return license;
    }
}
