/*
 * Signing applied to an encoded ticket part, 0 for None and 1 for Cms. Gson maps these from the
 * numeric value, and getValue returns the same number.
 */
package com.dorrarex.whocalls.feature.license.data.models.ticket;

import com.google.gson.annotations.SerializedName;

public enum SigningMode {
    @SerializedName("0")
    None(0),
    @SerializedName("1")
    Cms(1);

    private int mValue;

    private SigningMode(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
