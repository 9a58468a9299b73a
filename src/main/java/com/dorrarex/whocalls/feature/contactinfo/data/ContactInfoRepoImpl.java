/*
 * Streams caller information for a phone number. Lookup results are observed from the phone number
 * data source, and each result is paired with its mapped PhoneNumberInfo, so callers get both the
 * mapped view and the raw lookup.
 */
package com.dorrarex.whocalls.feature.contactinfo.data;

import io.reactivex.functions.Function;
import com.dorrarex.whocalls.CloudInfoRequestCase;
import com.dorrarex.whocalls.feature.contact.LookupResult;
import com.dorrarex.whocalls.feature.contact.PhoneNumberDataSource;

import io.reactivex.Observable;

import kotlin.Pair;

import unnamed.ContactInfoSource;
import unnamed.PhoneNumberInfo;

public final class ContactInfoRepoImpl implements ContactInfoSource {
    private final PhoneNumberDataSource contactRepository;
    private final Function<LookupResult, PhoneNumberInfo> mapper;

    public ContactInfoRepoImpl(PhoneNumberDataSource contactRepository, Function<LookupResult, PhoneNumberInfo> mapper) {
        this.contactRepository = contactRepository;
        this.mapper = mapper;
    }

    @Override
    public Observable<kotlin.Pair<PhoneNumberInfo, LookupResult>> observeCallerInfo(String phoneNumber) {
        // The lookup is requested for the PhoneNumberCheck case with the boolean flag set to true.
        // Each LookupResult it emits then passes through the map below.
        Observable<LookupResult> observable = contactRepository.observePhoneNumberData(phoneNumber, CloudInfoRequestCase.PhoneNumberCheck, true);

        return observable.map(new Function<LookupResult, kotlin.Pair<PhoneNumberInfo, LookupResult>>() {
            @Override
            public kotlin.Pair<PhoneNumberInfo, LookupResult> apply(LookupResult data) throws Exception {
                // The mapped info goes first in the pair and the original result second. If the
                // mapper throws, map turns the exception into an error that ends the stream.
                return new Pair<>(mapper.apply(data), data);
            }
        });
    }
}
