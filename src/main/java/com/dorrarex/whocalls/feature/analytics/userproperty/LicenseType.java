package com.dorrarex.whocalls.feature.analytics.userproperty;

/**
 * User property value for the licence the user has.
 */
public enum LicenseType {
    FREE("free"),
    PREMIUM("premium");

    private final String value;

    LicenseType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
