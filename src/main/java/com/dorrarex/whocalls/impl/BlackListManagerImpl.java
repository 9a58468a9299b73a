/*
 * Lists blacklisted contacts by asking the contact repository for every contact whose list state
 * is InBlackList.
 */
package com.dorrarex.whocalls.impl;

import com.dorrarex.whocalls.BlackWhiteState;
import com.dorrarex.whocalls.Contact;
import com.dorrarex.whocalls.managers.BlackListManager;
import com.dorrarex.whocalls.managers.PhoneNumberInfoManager;

import unnamed.ContactDao;

public final class BlackListManagerImpl implements BlackListManager {

    private final PhoneNumberInfoManager infoManager;
    private final ContactDao repository;

    BlackListManagerImpl(ContactDao repository, PhoneNumberInfoManager infoManager) {
        this.repository = repository;
        this.infoManager = infoManager;
    }

    @Override
    public Contact[] getAll() {
        // The info manager is passed along with the query, and the returned results are copied
        // into a Contact array.
        return (Contact[]) this.repository.getContactsByListState(BlackWhiteState.InBlackList, this.infoManager).toArray(Contact.class);
    }
}
