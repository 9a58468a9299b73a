/*
 * Functional modes keyed by number. Gson maps the JSON strings "0" to "3" onto the constants in
 * declared order, for example "2" becomes FullFunctionality, and getValue returns that number.
 */
package com.dorrarex.whocalls.feature.license.data.models.ticket.parts;

import com.google.gson.annotations.SerializedName;

public enum FunctionalMode {
    @SerializedName("0")
    NoUpdates(0),

    @SerializedName("1")
    NoFunctionality(1),

    @SerializedName("2")
    FullFunctionality(2),

    @SerializedName("3")
    LimitedFunctionality(3)
    ;
    private final int mValue;

    FunctionalMode(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
