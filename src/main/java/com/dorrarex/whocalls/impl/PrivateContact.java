/*
 * A single-value enum implementing Contact for a caller whose number is withheld. Every getter
 * returns a fixed empty answer: null, empty strings, false, zero, CallType.None, or shared empty
 * info objects. Only isPrivateNumber returns true. Code expecting a Contact can take it without
 * special handling, and the @NonNull getters never return null.
 */
package com.dorrarex.whocalls.impl;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dorrarex.whocalls.BlackPoolRange;
import com.dorrarex.whocalls.CallType;
import com.dorrarex.whocalls.CloudInfo;
import com.dorrarex.whocalls.CloudInfoRequestCase;
import com.dorrarex.whocalls.Contact;
import com.dorrarex.whocalls.PhoneBookInfo;
import com.dorrarex.whocalls.PhoneNumber;
import com.dorrarex.whocalls.ResultOrError;
import com.dorrarex.whocalls.UserProvidedInfo;

public enum PrivateContact implements Contact {
    /**
     * The only constant, so every private caller shares this one object.
     */
    Instance;

    @Nullable
    @Override
    public String getComment() {
        return null;
    }

    @NonNull
    @Override
    public String getNationalFormattedPhoneNumber() {
        return "";
    }

    @NonNull
    @Override
    public String getE164FormattedPhoneNumber() {
        return "";
    }

    @NonNull
    @Override
    public String getE164PhoneNumber() {
        return "";
    }

    @Override
    public PhoneNumber getPhoneNumber() {
        // A new PhoneNumberImpl with two empty strings is built on each call rather than held as a
        // field.
        return new PhoneNumberImpl("", "");
    }

    @Nullable
    @Override
    public Uri getPhotoUri() {
        return null;
    }

    @Nullable
    @Override
    public String getName() {
        return null;
    }

    @Override
    public boolean isGlobalSpammer() {
        return false;
    }

    @Override
    public boolean isYellowPage() {
        return false;
    }

    @NonNull
    @Override
    public PhoneBookInfo getPhoneBookInfo() {
        return EmptyPhoneBookInfo.NoData;
    }

    @NonNull
    @Override
    public BlackPoolRange[] getBlackPool() {
        // A new zero-length array meets the @NonNull contract, so callers can loop over it without
        // a null check.
        return new BlackPoolRange[0];
    }

    @NonNull
    @Override
    public UserProvidedInfo getUserProvidedInfo() {
        return EmptyUserProvidedInfo.Instance;
    }

    @Override
    public CallType getLastCallType() {
        return CallType.None;
    }

    @Override
    public long getLastCallTime() {
        // Zero as the time goes with CallType.None above, meaning no recorded call.
        return 0;
    }

    @Override
    public boolean isPrivateNumber() {
        return true;
    }

    @NonNull
    @Override
    public ResultOrError<CloudInfo> getCloudInfo(@NonNull CloudInfoRequestCase requestCase) {
        // The one-argument ResultHolder gives error code 0 with empty cloud data, and requestCase
        // is ignored.
        return new ResultHolder<CloudInfo>(EmptyCloudInfo.NoData);
    }
}
