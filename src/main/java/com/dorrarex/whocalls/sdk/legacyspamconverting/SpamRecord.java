/*
 * Holds one phone number with its comment and category ids, mapped from the JSON keys PhoneNumber,
 * Comment and Categories; SpammerConverter turns each into a contact entry.
 */
package com.dorrarex.whocalls.sdk.legacyspamconverting;

import com.google.gson.annotations.SerializedName;

public class SpamRecord {
    @SerializedName("PhoneNumber")
    private String phoneNumber;
    @SerializedName("Comment")
    private String comment;

    @SerializedName("Categories")
    private int[] categories;

    public int[] getCategories() {
        return categories;
    }

    public String getComment() {
        return comment;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
