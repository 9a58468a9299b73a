package unnamed

/**
 * Feedback and lookup results for a call that is not in the statistics cache yet; merged into
 * its statistics item once the call log is read.
 */
data class StatisticsUpdate(
    val phoneNumber: String,
    val callTime: Long,
    val feedbackType: CallType2,
    val noInfoSource: LookupStatus,
    val reputation: NumberStatus
)
