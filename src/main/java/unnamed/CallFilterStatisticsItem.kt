package unnamed

import com.dorrarex.whocalls.CallType

/**
 * Statistics of one call from the call log. It is sent once the feedback and both lookup results
 * are known; until then it waits in the statistics cache.
 */
data class CallFilterStatisticsItem(
    val phoneNumber: String,
    val callInfo: CallDetails,
    val callType: CallType,
    val feedbackType: CallType2,
    val noInfoSource: LookupStatus,
    val reputation: NumberStatus,
    val callDate: Int,
    val callHour: Int
) {
    val isReadyToSend: Boolean
        get() = feedbackType != CallType2.UNDEFINED &&
                noInfoSource != LookupStatus.UNDEFINED &&
                reputation != NumberStatus.UNDEFINED
}
