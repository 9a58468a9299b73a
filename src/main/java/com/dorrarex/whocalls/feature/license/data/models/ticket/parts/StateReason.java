/*
 * Reasons for a subscription state. The JSON strings "0" to "4" map onto the constants in declared
 * order, so "2" is CreditCardAuthFailed and "4" is CreditCardAuthSuccess; getValue returns that
 * number.
 */
package com.dorrarex.whocalls.feature.license.data.models.ticket.parts;

import com.google.gson.annotations.SerializedName;

public enum StateReason {
    @SerializedName("0")
    Undefined(0),

    @SerializedName("1")
    ProviderInitiated(1),

    @SerializedName("2")
    CreditCardAuthFailed(2),

    @SerializedName("3")
    CustomerInitiated(3),

    @SerializedName("4")
    CreditCardAuthSuccess(4)
    ;

    private final int mValue;

    StateReason(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
