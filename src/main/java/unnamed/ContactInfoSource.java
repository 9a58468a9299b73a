package unnamed;

import com.dorrarex.whocalls.feature.contact.LookupResult;

import io.reactivex.Observable;

import kotlin.Pair;

/**
 * Caller-id lookup result provider.
 */
public interface ContactInfoSource {
    /**
     * Invokes lookup of caller-info for given phone number.
     * @param phoneNumber phone number to lookup.
     * @return observable with caller-info.
     */
    Observable<Pair<PhoneNumberInfo, LookupResult>> observeCallerInfo(final String phoneNumber);
}
