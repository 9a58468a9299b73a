package com.dorrarex.whocalls.sdk.legacyspamconverting;

import unnamed.kl;

/**
 * One legacy per-number entry as returned by SettingsStorage. The converter skips it when the
 * number is blank.
 */
public class SpamRecord {
    @kl("PhoneNumber")
    private String phoneNumber;
    @kl("Comment")
    private String comment;

    @kl("Categories")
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
