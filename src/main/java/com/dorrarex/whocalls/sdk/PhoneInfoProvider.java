/*
 * Declares two lookups for a phone number: a contact returned directly, and cloud check results
 * emitted as an Observable for a given request case.
 */
package com.dorrarex.whocalls.sdk;

import com.dorrarex.whocalls.CloudInfoRequestCase;
import com.dorrarex.whocalls.Contact;
import com.dorrarex.whocalls.PhoneNumber;

import io.reactivex.Observable;

public interface PhoneInfoProvider {

    Contact getContact(PhoneNumber phoneNumber);

    Observable<CallCheckResult> getCloudInfo(PhoneNumber phoneNumber, CloudInfoRequestCase allowSendInfoToKsn);
}
