package unnamed

/**
 * Call metadata of one statistics item: the call time, its duration in seconds and whether the
 * caller was found in the contacts and in the spam list.
 */
data class CallDetails(
    val callTime: Long,
    val startTime: Int,
    val endTime: CallState,
    val duration: CallState
)
