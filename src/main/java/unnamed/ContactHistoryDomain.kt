package unnamed

import io.reactivex.Flowable

/**
 * The call history shown on a contact's card.
 */
interface ContactHistoryDomain {
    fun fetchHistory(phoneNumber: String?): Flowable<List<ContactHistoryItem>>
}
