/*
 * Holds what the user stored for one phone number: name, comment, black/white state and user data,
 * all kept in final fields. It combines these with black pool ranges from BlackPoolManager.
 * getAllUserData merges the number's own user data with that of each range covering its E.164
 * form. isLocallyBlack lets an explicit list state override black pool membership. change hands
 * the number and the collaborators to a UserInfoMutator for edits.
 */
package com.dorrarex.whocalls.impl;

import com.dorrarex.whocalls.BlackPoolRange;
import com.dorrarex.whocalls.BlackWhiteState;
import com.dorrarex.whocalls.ContactMutator;
import com.dorrarex.whocalls.PhoneNumber;
import com.dorrarex.whocalls.UserProvidedInfo;
import com.dorrarex.whocalls.managers.BlackPoolManager;
import com.dorrarex.whocalls.managers.CloudInfoRequester;
import com.dorrarex.whocalls.managers.PhoneNumberInfoManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactDao;

/**
 * User provided information about a phone number: name, comment, black/white state and user data
 *
 * @see BlackWhiteState
 */
public final class UserProvidedInfoImpl implements UserProvidedInfo {
    private final String name;
    private final PhoneNumber phoneNumber;
    private final String comment;
    private final BlackWhiteState blackWhiteState;
    private final String userData;
    private final BlackPoolManager blackPoolManager;
    private final PhoneNumberInfoManager phoneNumberInfoManager;
    private final ContactDao userDataStore;
    private final CloudInfoRequester infoSource;
    private final CallLogSettings changeTracker;

    /**
     * Package-private constructor for a number with no user info: name, comment and user data are
     * null and the state is None, so hasInfo returns false.
     */
    UserProvidedInfoImpl(PhoneNumber phoneNumber, BlackPoolManager blackPoolManager, PhoneNumberInfoManager phoneNumberInfoManager,
                         CloudInfoRequester requester, CallLogSettings settings, ContactDao userContactPhone) {
        this.phoneNumber = phoneNumber;
        this.phoneNumberInfoManager = phoneNumberInfoManager;
        this.infoSource = requester;
        this.changeTracker = settings;
        this.userDataStore = userContactPhone;
        this.name = null;
        this.comment = null;
        this.blackWhiteState = BlackWhiteState.None;
        this.userData = null;
        this.blackPoolManager = blackPoolManager;
    }

    /**
     * Constructor
     *
     * @param phoneNumber            phone number
     * @param name                   user defined name of the contact
     * @param comment                user defined comment of the contact
     * @param blackWhiteState        black/white list state of the contact
     * @param userData               contact user data
     * @param blackPoolManager       manager of the black pool ranges
     * @param phoneNumberInfoManager phone number info manager
     * @param requester              cloud info requester
     * @param settings               call log settings
     * @param userContactPhone       store of the user contacts
     */
    public UserProvidedInfoImpl(PhoneNumber phoneNumber, String name, String comment, BlackWhiteState blackWhiteState,
                                String userData, BlackPoolManager blackPoolManager, PhoneNumberInfoManager phoneNumberInfoManager,
                                CloudInfoRequester requester, CallLogSettings settings, ContactDao userContactPhone) {

        this.phoneNumber = phoneNumber;
        this.name = name;
        this.comment = comment;
        this.blackWhiteState = blackWhiteState;
        this.userData = userData;
        this.blackPoolManager = blackPoolManager;
        this.phoneNumberInfoManager = phoneNumberInfoManager;
        this.infoSource = requester;
        this.changeTracker = settings;
        this.userDataStore = userContactPhone;
    }

    @Override
    public ContactMutator change() {
        // The mutator gets the number and the stores but not the current values; since the fields
        // are final, this object keeps its old values after edits.
        return new UserInfoMutator(phoneNumber, phoneNumberInfoManager, infoSource, changeTracker, userDataStore);
    }

    @Override
    public List<String> getAllUserData() {
        // Ranges are looked up by the E.164 string on every call; a null result is treated as no
        // ranges.
        final BlackPoolRange[] ranges = blackPoolManager.findRanges(phoneNumber.getE164PhoneNumber());
        // The capacity is one more than the range count, leaving room for the number's own entry
        // plus one per range.
        final List<String> array = new ArrayList<String>(ranges != null ? ranges.length + 1 : 1);

        // The number's own user data comes first, followed by range data in the order the manager
        // returns it. Null values are skipped, so the list may be empty but is never null.
        if (userData != null) {
            array.add(userData);
        }

        if (ranges != null) {
            for (BlackPoolRange range : ranges) {
                final String rangeUserData = range.getUserData();
                if (rangeUserData != null) {
                    array.add(rangeUserData);
                }
            }
        }

        return array;
    }

    @Override
    public BlackWhiteState getBlackWhiteState() {
        return blackWhiteState;
    }

    @Override
    public String getComment() {
        return comment;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getUserData() {
        return userData;
    }

    @Override
    public boolean hasInfo() {
        // Black pool membership does not count here; only values stored for the number itself do.
        return (comment != null) || (name != null) || (userData != null) || (blackWhiteState != BlackWhiteState.None);
    }

    @Override
    public boolean isLocallyBlack() {
        // An explicit list state wins: a white-listed number is never black and a black-listed one
        // always is, whatever the black pool says.
        switch (getBlackWhiteState()) {
            case InWhiteList:
                return false;
            case InBlackList:
                return true;
            case None:
                break;
        }

        // Only with state None does the black pool decide; for example, a number with no list
        // entry that lies inside a black range is black.
        return blackPoolManager.isInBlackPool(phoneNumber);
    }
}
