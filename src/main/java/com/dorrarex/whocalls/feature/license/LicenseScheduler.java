/*
 * Declares scheduling operations for a license: schedule, optionally immediately, check, cancel
 * and clear.
 */
package com.dorrarex.whocalls.feature.license;

import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense;

public interface LicenseScheduler {
    void clear();

    void schedule(boolean immidiately, WhoCallsLicense license);

    boolean isScheduled();

    void cancel();
}
