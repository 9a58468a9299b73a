/*
 * Handles a number from an incoming call. A null or private number returns 0 and touches nothing.
 * Otherwise the number is recorded through ContactDao.updateRawNumber, and the stored count comes
 * back to the caller. Both UserProvidedInfo and CloudInfo observers are then notified for its
 * E.164 form.
 */
package com.dorrarex.whocalls.impl;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrarex.whocalls.CloudInfo;
import com.dorrarex.whocalls.PhoneNumber;
import com.dorrarex.whocalls.PhoneNumberParser;
import com.dorrarex.whocalls.UserProvidedInfo;

import unnamed.ContactDao;

public final class PhoneNumberFilter {

    public static int filterIncomingNumber(@NonNull Context context,
                                           @Nullable String rawNumber,
                                           @NonNull ContactDao callerInfoRepository,
                                           @NonNull CallLogSettings cloudStore) {
        if (rawNumber == null) return 0;

        PhoneNumberParser parser = new PhoneNumberParser(context, rawNumber);
        PhoneNumber phoneNumber = parser.parse();
        String e164PhoneNumber = phoneNumber.getE164PhoneNumber();
        // Parsing happens before the private check, so a private number still goes through
        // PhoneNumberParser.
        if (phoneNumber.isPrivate()) return 0;

        int callsRegistered = callerInfoRepository.updateRawNumber(phoneNumber);
        // Notifications follow the update so observers reading for this number see the stored
        // data.
        cloudStore.notifyChanged(UserProvidedInfo.class, e164PhoneNumber);
        cloudStore.notifyChanged(CloudInfo.class, e164PhoneNumber);

        return callsRegistered;
    }
}
