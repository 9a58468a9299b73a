package com.dorrarex.whocalls.feature.analytics.userproperty;

/**
 * User property value for what happens to incoming spam calls.
 */
public enum IncomingCallAction {
    NOTIFY("notify"),
    BLOCK_ALL("block_all"),
    BLOCK_CATEGORIES("block_categories");

    private final String value;

    IncomingCallAction(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
