/*
 * Customer contact details, with every field allowed to be null. Only the phone and the name are
 * exposed, through getters that return the stored value as is.
 */
package com.dorrarex.whocalls.feature.license.data.models.ticket.parts;

import android.support.annotation.Nullable;

public class CustomerInfo {
    @Nullable
    private String mPhone;
    @Nullable
    private String mEmail;
    @Nullable
    private String mAddress;
    @Nullable
    private String mCity;
    @Nullable
    private String mFax;
    @Nullable
    private String mWWW;
    @Nullable
    private String mName;
    @Nullable
    private String mCompany;
    @Nullable
    private String mCountry;

    /**
     * Returns null when no phone was set, so callers must check before using it.
     */
    @Nullable
    public String getPhone() {
        return mPhone;
    }

    @Nullable
    public String getName() {
        return mName;
    }
}
