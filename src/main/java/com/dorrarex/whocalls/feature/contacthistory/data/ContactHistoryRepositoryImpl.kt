/*
 * Streams call-log entries for one phone number from the SDK query and converts each into a
 * ContactHistoryItem with the injected mapper, acting as the history's PartnerDataSource.
 */
package com.dorrarex.whocalls.feature.contacthistory.data

import io.reactivex.functions.Function
import com.dorrarex.whocalls.CallLogItem
import com.dorrarex.whocalls.sdk.CallLogQuery
import io.reactivex.Flowable
import unnamed.ContactHistoryItem
import unnamed.PartnerDataSource

class ContactHistoryRepositoryImpl(
    private val sdkClient: CallLogQuery,
    private val mapper: Function<CallLogItem, ContactHistoryItem>
) : PartnerDataSource {

    override fun fetchPartnerData(phoneNumber: String?): Flowable<ContactHistoryItem> {
        // The mapping is one-to-one, and an exception from the mapper ends the Flowable with an
        // error.
        return sdkClient.observeCallLogItems(phoneNumber)
            .map(mapper::apply)
    }
}
