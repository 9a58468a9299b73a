package com.dorrarex.whocalls.feature.permissions;

/**
 * Permission type, used to indicate which
 * screen to show in order to request necessary permission
 */

public enum PermissionType {
    /**
     * Each constant selects one screen in PermissionsViewModel.openPermissionScreen.
     */
    OVERLAY,
    BATTERY_OPTIMIZATION,
    FOREGROUND,
    CONTACTS,
    PROBLEM_DEVICE,
    CALL_SCREENING
}
