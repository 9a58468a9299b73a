/*
 * Notification codes 0 to 4, mapped by Gson through @SerializedName, with getValue returning the
 * same number. RefreshResult checks for ReactivationIsRecommended (3) to decide on reactivation.
 */
package com.dorrarex.whocalls.feature.license.data.models.ticket;

import com.google.gson.annotations.SerializedName;

public enum Notification {

    @SerializedName("0")
    Ok(0),

    @SerializedName("1")
    UserDataGatheringIsDesirable(1),

    @SerializedName("2")
    NumberOfLicenseObjectsIsOverLimit(2),

    @SerializedName("3")
    ReactivationIsRecommended(3),

    @SerializedName("4")
    AccountRegistrationRequired(4);

    private int mValue;

    private Notification(int value) {
        mValue = value;
    }


    public int getValue() {
        return mValue;
    }
}
