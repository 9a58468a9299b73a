/*
 * Answers whether a number has a call log entry by delegating to the call log query, exposed
 * through the SpamChecker interface.
 */
package com.dorrarex.whocalls.feature.contactinfo.data;

import com.dorrarex.whocalls.sdk.CallLogQuery;

import io.reactivex.Single;

import unnamed.SpamChecker;

public final class ContactInfoHistoryRepoImpl implements SpamChecker {
    private final CallLogQuery sdk;

    public ContactInfoHistoryRepoImpl(CallLogQuery sdk) {
        this.sdk = sdk;
    }

    @Override
    public Single<Boolean> check(String number) {
        // Returns the query's Single as it is, with no caching or mapping added.
        return sdk.hasCallLogEntry(number);
    }
}
