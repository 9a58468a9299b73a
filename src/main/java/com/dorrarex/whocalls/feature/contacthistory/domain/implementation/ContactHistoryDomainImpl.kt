/*
 * Takes the data source's stream of single calls, keeps only those with a known direction, and
 * groups them into timed batches for the history screen.
 */
package com.dorrarex.whocalls.feature.contacthistory.domain.implementation

import com.dorrarex.whocalls.feature.calllog.CallStatus
import io.reactivex.Flowable
import unnamed.ContactHistoryDomain
import unnamed.ContactHistoryItem
import unnamed.PartnerDataSource
import java.util.concurrent.TimeUnit

class ContactHistoryDomainImpl(
    private val partnerDataSource: PartnerDataSource
) : ContactHistoryDomain {

    override fun fetchHistory(phoneNumber: String?): Flowable<List<ContactHistoryItem>> {
        return partnerDataSource.fetchPartnerData(phoneNumber)
            .filter(::filterTypes)
            .buffer(300, TimeUnit.MILLISECONDS)
    }

    /**
     * Only the four call statuses that have an icon in the adapter pass through.
     */
    fun filterTypes(item: ContactHistoryItem): Boolean {
        return when (item.status) {
            CallStatus.Incoming, CallStatus.Outgoing, CallStatus.Missed, CallStatus.Rejected -> true
            else -> false
        }
    }
}
