/*
 * Turns one call-log entry into a call-filter statistics item. convert picks three classification
 * values from the call direction and passes them to buildItem. buildItem copies the number, time,
 * duration, call type and network codes from the entry and asks the caller-ID provider for the
 * contact once. That contact feeds both state resolvers: resolveContactState reads the phone-book
 * status, and resolveCallResult checks the local spam repository. The converter keeps no mutable
 * state, and its two collaborators arrive through the constructor.
 */
package com.dorrarex.whocalls.feature.statistics.callfilter.domain.mapper;

import com.dorrarex.whocalls.CallLogItem;
import com.dorrarex.whocalls.CallType;
import com.dorrarex.whocalls.Contact;
import com.dorrarex.whocalls.PhoneBookInfoStatus;
import com.dorrarex.whocalls.PhoneNumber;
import com.dorrarex.whocalls.feature.spam.LocalSpamRepository;
import com.dorrarex.whocalls.sdk.PhoneInfoProvider;

import unnamed.CallDetails;
import unnamed.CallFilterStatisticsItem;
import unnamed.CallState;
import unnamed.CallType2;
import unnamed.LookupStatus;
import unnamed.NumberStatus;

public final class CallFilterStatisticsConverterImpl implements CallFilterStatisticsConverter {
    private final LocalSpamRepository spamRepository;
    private final PhoneInfoProvider callerIdSdk;

    public CallFilterStatisticsConverterImpl(
            LocalSpamRepository spamRepository,
            PhoneInfoProvider callerIdSdk
    ) {
        this.spamRepository = spamRepository;
        this.callerIdSdk = callerIdSdk;
    }

    @Override
    public CallFilterStatisticsItem convert(CallLogItem callLogItem) {
        // Only Outgoing calls get the OTHER / NOT_REQUESTED / NOT_REQUESTED_BY_SCENARIO triple;
        // every other call type falls to UNDEFINED for all three values.
        return (callLogItem.getCallType() == CallType.Outgoing)
                ? buildItem(callLogItem, CallType2.OTHER, LookupStatus.NOT_REQUESTED, NumberStatus.NOT_REQUESTED_BY_SCENARIO)
                : buildItem(callLogItem, CallType2.UNDEFINED, LookupStatus.UNDEFINED, NumberStatus.UNDEFINED);
    }

    private CallFilterStatisticsItem buildItem(
            CallLogItem callLogItem,
            CallType2 filteringCategory,
            LookupStatus lookupStatus,
            NumberStatus receiverItemStatus
    ) {
        PhoneNumber phoneNumber = callLogItem.getPhoneNumberInstance();
        // The contact is fetched once and shared by both resolvers, so both see the same
        // private-number flag.
        Contact contact = callerIdSdk.getContact(phoneNumber);

        String number = phoneNumber.getRawPhoneNumber();
        long datetime = callLogItem.getTime();
        // A plain narrowing cast from long to int; values within int range pass unchanged.
        int duration = (int) callLogItem.getDuration();
        CallState contactState = resolveContactState(contact);
        // The spam lookup uses the E.164 form, while the stored number (above) is the raw form.
        CallState callResult = resolveCallResult(contact, phoneNumber.getE164PhoneNumber());

        return new CallFilterStatisticsItem(number,
                new CallDetails(datetime, duration, contactState, callResult),
                callLogItem.getCallType(),
                filteringCategory,
                lookupStatus,
                receiverItemStatus,
                callLogItem.getMnc(),
                callLogItem.getMcc()
        );
    }

    // Present when the number is known to the local spam repository.
    private CallState resolveCallResult(Contact contact, String e164PhoneNumber) {
        // Private numbers return Undefined before the repository is queried; otherwise blockingGet
        // makes the caller wait for the lookup result.
        return contact.isPrivateNumber()
                ? CallState.Undefined
                : spamRepository.containsNumber(e164PhoneNumber).blockingGet()
                ? CallState.Present
                : CallState.Missed;
    }

    private CallState resolveContactState(Contact contact) {
        // Only a phone-book status of Loaded yields Present; any other status yields Missed.
        return contact.isPrivateNumber()
                ? CallState.Undefined
                : contact.getPhoneBookInfo().getStatus() == PhoneBookInfoStatus.Loaded
                ? CallState.Present
                : CallState.Missed;
    }
}
