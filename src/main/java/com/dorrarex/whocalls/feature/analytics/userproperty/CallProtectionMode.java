package com.dorrarex.whocalls.feature.analytics.userproperty;

/**
 * User property value for the outgoing-call block mode.
 */
public enum CallProtectionMode {
    BLOCK("block"),
    NOTIFY("notify");

    private final String value;

    CallProtectionMode(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
