package unnamed

import com.dorrarex.whocalls.feature.calllog.CallStatus

/**
 * One call in a contact's history: when it happened (epoch milliseconds), how long it lasted
 * (seconds) and its status.
 */
data class ContactHistoryItem(val date: Long, val duration: Long, val status: CallStatus)
