package com.dorrarex.whocalls.feature.license.data.teligent;

/**
 * Enum for teligent subscription status.
 */
public enum SubscriptionStatus {

    /**
     * Active status.
     */
    ACTIVE("active"),
    /**
     * Paused status.
     */
    PAUSED("paused"),
    /**
     * Inactive status.
     */
    INACTIVE("inactive");

    /**
     * Lowercase text form of each status, as returned by getStringValue.
     */
    private final String value;

    SubscriptionStatus(String value) {
        this.value = value;
    }

    public final String getStringValue() {
        return value;
    }

}
