/*
 * Enumerates the alerts the app can raise, each ranked by priority: None 0, offline database
 * alerts 1 to 3, and all six license alerts 4.
 */
package com.dorrarex.whocalls.feature.alert.domain;

import java.util.EnumSet;

public enum Alert {
    None(0),
    OfflineDbUpdateFailed(1),
    OfflineDbOutdated(2),
    OfflineDbNoSpace(3),

    LicenseActiveCancelled(4),
    LicenseExpiredOutdated(4),
    LicenseToManyDevices(4),
    LicenseIncorrectTime(4),
    LicenseRenewalFailed(4),
    LicenseInactive(4),
    ;

    private int priority;

    Alert(int priority) {
        this.priority = priority;
    }

    /**
     * LicenseExpiredOutdated is left out of this set, so the repository's license-clearing step
     * does not remove it.
     */
    public static EnumSet getLicenseNotifications() {
        return EnumSet.of(
                LicenseToManyDevices,
                LicenseIncorrectTime,
                LicenseRenewalFailed,
                LicenseInactive,
                LicenseActiveCancelled
        );
    }

    public static EnumSet getOfflineDbNotifications() {
        return EnumSet.of(
                OfflineDbUpdateFailed,
                OfflineDbOutdated,
                OfflineDbNoSpace
        );
    }

    public int getPriority() {
        return priority;
    }
}
