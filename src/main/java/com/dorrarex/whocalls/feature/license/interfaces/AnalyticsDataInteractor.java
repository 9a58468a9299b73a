/*
 * Declares two analytics hooks, each reporting a WhoCallsLicense together with a boolean flag
 * chosen by the caller.
 */
package com.dorrarex.whocalls.feature.license.interfaces;

public interface AnalyticsDataInteractor {

    void sendLicenseEvent(WhoCallsLicense whoCallsLicense, boolean ignoreSession);

    void sendLicenseChange(WhoCallsLicense state, boolean ignoredReport);

}
