package unnamed

/**
 * Collects call-filter statistics: started once, then told how the user judged each call.
 */
interface CallBlockerSettings {
    fun initialize()

    fun updateCallStatistics(
        phoneNumber: String,
        callTime: Long,
        callType: CallType2,
        noInfoSource: LookupStatus,
        reputation: NumberStatus
    )
}
