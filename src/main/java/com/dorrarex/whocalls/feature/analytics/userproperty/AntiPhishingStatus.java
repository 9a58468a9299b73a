package com.dorrarex.whocalls.feature.analytics.userproperty;

/**
 * User property value for the SMS anti-phishing check.
 */
public enum AntiPhishingStatus {
    ENABLED("enabled"),
    DISABLED("disabled");

    private final String value;

    AntiPhishingStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
