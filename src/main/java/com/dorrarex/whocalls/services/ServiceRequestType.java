/*
 * Integer codes carried in the "ServiceRequestType" intent extra that ServiceWorker switches on,
 * with getString giving a readable name for each.
 */
package com.dorrarex.whocalls.services;

public final class ServiceRequestType {
    public static final int UNKNOWN = 0;
    public static final int CALL_STATE_CHANGED = 1;
    public static final int NETWORK_STATE_CHANGED = 2;
    public static final int CALL_LOG_CHANGED = 3;
    public static final int SIM_STATE_CHANGED = 4;

    private ServiceRequestType() {
    }

    /**
     * Any value without its own case, including 0, maps to "UNKNOWN".
     */
    public static String getString(int value) {
        switch (value) {
            case CALL_STATE_CHANGED:
                return "CALL_STATE_CHANGED";
            case NETWORK_STATE_CHANGED:
                return "NETWORK_STATE_CHANGED";
            case CALL_LOG_CHANGED:
                return "CALL_LOG_CHANGED";
            case SIM_STATE_CHANGED:
                return "SIM_STATE_CHANGED";
            default:
                return "UNKNOWN";
        }
    }
}
