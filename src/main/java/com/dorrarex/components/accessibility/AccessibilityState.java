package com.dorrarex.components.accessibility;

public enum AccessibilityState {
    /**
     * Accessibility service is enabled, but the connection to it hasn't been confirmed yet.
     */
    Enabled,

    /**
     * Accessibility service is disabled.
     */
    Disabled,

    /**
     * Accessibility service is enabled, but the connection to it wasn't established within
     * the 2 seconds timeout.
     */
    ServiceConnectionFailed,

    /**
     * Service connection has been successfully established.
     */
    ServiceConnectionSucceeded;

    /**
     * ServiceConnectionFailed counts as not enabled, even though the service setting is on.
     */
    public static boolean isEnabled(AccessibilityState state) {
        return state == Enabled || state == ServiceConnectionSucceeded;
    }
}
