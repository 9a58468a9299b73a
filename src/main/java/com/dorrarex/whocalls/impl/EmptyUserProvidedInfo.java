/*
 * Enum singleton for a number with no user-entered data: it reports no info, no local blacklisting
 * and BlackWhiteState.None, returns an empty name and comment, null user data and an empty list,
 * and throws IllegalStateException from change().
 */
package com.dorrarex.whocalls.impl;

import com.dorrarex.whocalls.BlackWhiteState;
import com.dorrarex.whocalls.ContactMutator;
import com.dorrarex.whocalls.UserProvidedInfo;

import java.util.Collections;
import java.util.List;

public enum EmptyUserProvidedInfo implements UserProvidedInfo {
    Instance;

    @Override
    public ContactMutator change() {
        throw new IllegalStateException("PrivateLocal can't be changed.");
    }

    @Override
    public boolean isLocallyBlack() {
        return false;
    }

    @Override
    public boolean hasInfo() {
        return false;
    }

    @Override
    public BlackWhiteState getBlackWhiteState() {
        return BlackWhiteState.None;
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public String getComment() {
        return "";
    }

    @Override
    public String getUserData() {
        // Unlike name and comment, this returns null rather than an empty string.
        return null;
    }

    @Override
    public List<String> getAllUserData() {
        return Collections.emptyList();
    }
}
