/*
 * Single-instance phone numbers database manager that reports itself as unavailable and disabled.
 * It returns false for enable, disable and base removal, and answers every offline lookup with
 * EmptyCloudInfo.NotLoaded.
 */
package com.dorrarex.whocalls.impl;

import com.dorrarex.whocalls.OfflineDbInfo;
import com.dorrarex.whocalls.OfflineDbProvider;
import com.dorrarex.whocalls.PhoneNumber;
import com.dorrarex.whocalls.managers.PhoneNumbersDatabaseManager;

/**
 * Phone numbers database that is never available or enabled and has no offline data.
 *
 * @see OfflineDbInfo
 * @see OfflineDbProvider
 */
public enum DisabledPhoneNumbersDatabase implements PhoneNumbersDatabaseManager, OfflineDbProvider {

    /**
     * The only constant, so the enum acts as a singleton.
     */
    Instance;

    @Override
    public OfflineDbInfo getOfflineDbInfo(final PhoneNumber phoneNumber) {
        // The number is ignored; every lookup gets the same not-loaded result.
        return EmptyCloudInfo.NotLoaded;
    }

    @Override
    public boolean disable() {
        return false;
    }

    @Override
    public boolean enable() {
        return false;
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean removeBases() {
        return false;
    }

}
