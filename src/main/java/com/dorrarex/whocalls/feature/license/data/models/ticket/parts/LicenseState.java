/*
 * Blocked flag as an enum. The JSON string "0" maps to NotBlocked and "1" maps to Blocked, and
 * getValue returns that number.
 */
package com.dorrarex.whocalls.feature.license.data.models.ticket.parts;

import com.google.gson.annotations.SerializedName;

public enum LicenseState {
    @SerializedName("0")
    NotBlocked(0),
    @SerializedName("1")
    Blocked(1)
    ;

    private final int mValue;

    LicenseState(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
