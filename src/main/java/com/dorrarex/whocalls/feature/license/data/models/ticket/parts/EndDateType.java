/*
 * Enum of end-date kinds. Gson reads the JSON strings "0" to "3" into the constant whose
 * annotation matches, and getValue returns the same number as an int.
 */
package com.dorrarex.whocalls.feature.license.data.models.ticket.parts;

import com.google.gson.annotations.SerializedName;

public enum EndDateType {
    @SerializedName("0")
    NotDefined(0),

    @SerializedName("1")
    Unlimited(1),

    @SerializedName("2")
    Limited(2),

    @SerializedName("3")
    Paused(3)
    ;

    private final int mValue;

    EndDateType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
