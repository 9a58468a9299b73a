/*
 * Licensing status names. Each constant is read from and written as a JSON string equal to its own
 * name, and getValue returns that same string; for example GracePeriod gives "GracePeriod".
 */
package com.dorrarex.whocalls.feature.license.data.models.ticket.parts;

import com.google.gson.annotations.SerializedName;

public enum LicensingStatus {
    @SerializedName("ValidLicense")
    ValidLicense("ValidLicense"),

    @SerializedName("GracePeriod")
    GracePeriod("GracePeriod"),

    @SerializedName("Downgrade")
    Downgrade("Downgrade"),

    @SerializedName("ExpiredLicense")
    ExpiredLicense("ExpiredLicense"),

    @SerializedName("BlockedLicense")
    BlockedLicense("BlockedLicense"),

    /**
     * Serialized as "Pause", not as "Paused".
     */
    @SerializedName("Pause")
    Pause("Pause")
    ;

    private final String mValue;

    LicensingStatus(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
