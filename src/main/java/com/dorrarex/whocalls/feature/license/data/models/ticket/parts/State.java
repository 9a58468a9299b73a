/*
 * Subscription states. Gson maps the JSON strings "0" to "3" onto Active, Paused, SoftCancelled
 * and HardCancelled in that order, and getValue returns the number.
 */
package com.dorrarex.whocalls.feature.license.data.models.ticket.parts;

import com.google.gson.annotations.SerializedName;

public enum State {
    @SerializedName("0")
    Active(0),

    @SerializedName("1")
    Paused(1),

    @SerializedName("2")
    SoftCancelled(2),

    @SerializedName("3")
    HardCancelled(3)
    ;

    private final int mValue;

    State(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
