/*
 * License kinds keyed by number. Gson reads the JSON strings "0" through "8" into the matching
 * constant; for example "6" becomes Subscription, and getValue returns 6 for it.
 */
package com.dorrarex.whocalls.feature.license.data.models.ticket.parts;

import com.google.gson.annotations.SerializedName;

public enum LicenseType {
    @SerializedName("0")
    None(0),

    @SerializedName("1")
    Commercial(1),

    @SerializedName("2")
    Beta(2),

    @SerializedName("3")
    Trial(3),

    @SerializedName("4")
    Test(4),

    @SerializedName("5")
    Oem(5),

    @SerializedName("6")
    Subscription(6),

    @SerializedName("7")
    SubscriptionLimit(7),

    @SerializedName("8")
    Free(8)
    ;
    /**
     * Not declared final, but only the constructor assigns it.
     */
    private int mValue;

    LicenseType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
