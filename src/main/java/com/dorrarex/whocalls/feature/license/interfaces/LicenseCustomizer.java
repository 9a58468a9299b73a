/*
 * Single-method hook that takes a WhoCallsLicense and returns a WhoCallsLicense to use in its
 * place.
 */
package com.dorrarex.whocalls.feature.license.interfaces;

public interface LicenseCustomizer {
    WhoCallsLicense customize(WhoCallsLicense license);
}
