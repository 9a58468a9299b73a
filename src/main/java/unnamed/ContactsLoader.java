/*
 * Declares an asynchronous lookup that turns one LookupResult into PhoneCategory values.
 */
package unnamed;

import com.dorrarex.whocalls.feature.contact.LookupResult;

import io.reactivex.Single;

import java.util.Collection;

public interface ContactsLoader {

  Single<Collection<PhoneCategory>> lookupContacts(final LookupResult lookupResult);

}
